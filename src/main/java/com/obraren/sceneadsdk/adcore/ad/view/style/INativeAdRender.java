/*
 * Defines how a feed ad style is used: fill its views from a NativeAd, then hand back the root
 * container for the caller to attach.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 信息流广告的样式
 */
public interface INativeAdRender {

    void setNativeData(NativeAd nativeAd);

    ViewGroup getAdContainer();
}
