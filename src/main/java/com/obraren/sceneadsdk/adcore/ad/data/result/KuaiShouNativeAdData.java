/*
 * Adapts a KsNativeAd to NativeAd. The title is the ad's app name, the description is its ad
 * description, and no prebuilt view is offered. Registering the views passes the SDK's click and
 * show events to the listener through the base notify helpers.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 快手自渲染信息流广告的数据
 */
public class KuaiShouNativeAdData extends NativeAd<KsNativeAd> {

    public KuaiShouNativeAdData(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    public KsNativeAd getKsNativeAd() {
        return mNativeAdObj;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public View getAdvancedView() {
        // Callers must build the view from the title, description and other fields, since no ready
        // view is supplied.
        return null;
    }

    @Override
    protected void doRegister(ViewGroup nativeView, List<View> clickableViews) {
        mNativeAdObj.registerViewForInteraction(nativeView, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
