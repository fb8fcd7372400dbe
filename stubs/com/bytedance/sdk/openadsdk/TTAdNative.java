/*
 * Each load in this stub checks only for a slot id, giving error -1 when it is empty or null, then
 * hands one ad to its listener at once on the caller's thread, unlike the CSJ SDK, which requests
 * over the network and answers later; onTimeout and the cached callbacks never come, and
 * loadSplashAd ignores its timeout.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the CSJ SDK's loader (see StandInAd): each load answers at once with one ad built from the request,
 * or with an error when the request names no slot.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface InteractionAdListener extends CommonListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeAdListener extends CommonListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener extends CommonListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static boolean noSlot(AdSlot adSlot, CommonListener listener) {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            listener.onError(-1, "no slot id");
            return true;
        }
        return false;
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onInteractionAdLoad(new TTInteractionAd(context, adSlot));
        }
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!noSlot(adSlot, listener)) {
            listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
        }
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, adSlot)));
        }
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, adSlot)));
        }
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, adSlot)));
        }
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(context, adSlot));
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!noSlot(adSlot, listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(context, adSlot));
        }
    }
}
