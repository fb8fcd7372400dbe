/*
 * Adapts a TTNativeAd to NativeAd. Title and description are read from the SDK object kept in this
 * class's own field; the base's mNativeAdObj is not set by this constructor. Registration sends
 * both normal and creative clicks to onAdClicked and impressions to onAdShowed.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/**
 * 穿山甲信息流（原生、feed、draw）广告的数据
 */
public class TTFeedNativeAdData extends NativeAd<TTNativeAd> {

    private final TTNativeAd ad;

    public TTFeedNativeAdData(TTNativeAd ad, IAdListener adListener, AdLoader loader) {
        this.ad = ad;
        setAdListener(adListener);
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public View getAdvancedView() {
        // Only a TTFeedAd carries a ready ad view; any other TTNativeAd kind returns null.
        return ad instanceof TTFeedAd ? ((TTFeedAd) ad).getAdView() : null;
    }

    @Override
    protected void doRegister(ViewGroup nativeView, List<View> clickableViews) {
        // The creative view list is empty, so every view in clickableViews is registered as a
        // normal clickable view.
        ad.registerViewForInteraction(nativeView, clickableViews, Collections.emptyList(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
    }
}
