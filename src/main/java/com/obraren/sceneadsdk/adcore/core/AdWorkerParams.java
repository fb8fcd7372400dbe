/*
 * Per-request display settings for an ad: the container view for banners, a factory for custom
 * native-ad rendering, a splash animation flag, tip text and button colours for draw videos. It is
 * a plain mutable holder and does no checks of its own.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;

/**
 * 广告展示参数：容器与自定义样式
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private INativeAdRenderFactory cusStyleRenderFactory;
    private boolean shouldShowTTSplashAnim;
    private String videoTips;
    /**
     * The getter hands out this same array instance, so a caller that changes its entries changes
     * this object's state too.
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;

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

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }
}
