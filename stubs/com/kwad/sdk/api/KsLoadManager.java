package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's loader (see {@link KsAdBase}): a request with a slot id is answered with one
 * ad built from it, one without fails.
 */
public class KsLoadManager {

    /**
     * Only a positive slot id loads here; the SDK also fails requests its server rejects, such as
     * unknown slots.
     */
    private static boolean failed(KsScene scene, ErrorListener listener) {
        if (scene.getPosId() > 0) {
            return false;
        }
        listener.onError(40003, "no slot id");
        return true;
    }

    /**
     * Answers at once on the calling thread, with one ad whatever adNum asked; the SDK answers
     * later, after a network request, and may return several ads.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene)));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene)));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene)));
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!failed(scene, listener)) {
            listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene)));
        }
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> list);
    }
}
