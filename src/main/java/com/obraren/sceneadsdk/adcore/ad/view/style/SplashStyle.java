/*
 * A splash style: fills a new frame layout with the ad's advanced view at full size and registers
 * the whole frame as the click area.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.Collections;

/**
 * 开屏样式：信息流广告的素材铺满容器，整块可点
 */
public class SplashStyle implements INativeAdRender {

    protected final FrameLayout adContainer;

    public SplashStyle(Context context, ViewGroup container) {
        // The container argument is not used; the frame is created detached, and the caller adds
        // getAdContainer to its own layout.
        adContainer = new FrameLayout(context);
    }

    @Override
    public void setNativeData(NativeAd nativeAd) {
        // Clearing first lets repeated calls swap the creative instead of stacking views.
        adContainer.removeAllViews();
        View creative = nativeAd.getAdvancedView();
        if (creative != null) {
            // A view that still has a parent makes addView throw IllegalStateException, so it is
            // detached first.
            ViewUtils.removeParent(creative);
            adContainer.addView(creative, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Registered even when no creative was found, so the empty frame still counts as
        // clickable.
        nativeAd.registerView(adContainer, Collections.singletonList(adContainer));
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    /**
     * Detaches the frame from wherever the caller put it, then drops its children.
     */
    public void destroy() {
        ViewUtils.removeParent(adContainer);
        adContainer.removeAllViews();
    }
}
