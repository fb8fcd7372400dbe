/*
 * A vertical video style: stretches the ad's advanced view over a new frame and lays a title
 * button along the bottom edge. Only that button is registered with the ad as a click view. The
 * button's colors can be changed before or after data is set.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.Collections;

/**
 * 竖版视频（draw）样式：视频铺满容器，底部是广告标题的按钮，点按钮为点击
 */
public class VideoDrawStyle implements INativeAdRender {

    private final FrameLayout adContainer;
    private final TextView btn;

    /**
     * The container argument is not used; callers attach getAdContainer themselves.
     */
    public VideoDrawStyle(Context context, ViewGroup container) {
        adContainer = new FrameLayout(context);
        btn = new TextView(context);
        // Default look: centered white text on a solid blue background, replaced by the setters
        // below.
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.WHITE);
        btn.setBackgroundColor(Color.BLUE);
    }

    public void setBtnBackgroundColors(int[] colors) {
        // Replaces the solid blue background with a left-to-right gradient through the given
        // colors in order.
        btn.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setBtnTextColor(int color) {
        btn.setTextColor(color);
    }

    @Override
    public void setNativeData(NativeAd nativeAd) {
        // This also removes the button from the last call, so it is added again below.
        adContainer.removeAllViews();
        View video = nativeAd.getAdvancedView();
        if (video != null) {
            // Detached first because addView throws if the view already has a parent.
            ViewUtils.removeParent(video);
            adContainer.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        btn.setText(nativeAd.getTitle());
        // Added after the video so it draws on top; the bottom gravity pins it to the lower edge
        // at its text height.
        adContainer.addView(btn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Only the button goes in the click list; the video area is registered as the container
        // but not as a click view.
        nativeAd.registerView(adContainer, Collections.singletonList(btn));
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
