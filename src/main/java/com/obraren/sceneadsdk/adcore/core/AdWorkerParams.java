package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;

/**
 * 广告展示参数：容器与自定义样式
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private INativeAdRenderFactory cusStyleRenderFactory;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
