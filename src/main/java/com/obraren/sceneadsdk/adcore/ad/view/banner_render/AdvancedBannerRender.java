/*
 * Puts an ad's advanced view (its large image or video view) into one banner container, replacing
 * whatever the container held.
 */
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 把广告源的大图/视频视图放进横幅容器
 */
public class AdvancedBannerRender {

    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void render(NativeAd nativeAd) {
        // Fetched before the null check, so a null nativeAd throws here even when the container is
        // null.
        View advancedView = nativeAd.getAdvancedView();
        // If either side is missing, the container keeps its current children.
        if (bannerContainer == null || advancedView == null) {
            return;
        }
        // Clearing first means repeated renders show only the latest view, not a stack.
        bannerContainer.removeAllViews();
        bannerContainer.addView(advancedView);
    }
}
