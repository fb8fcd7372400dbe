package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 信息流广告的数据，由广告源实现
 */
public abstract class NativeAd {

    protected IAdListener adListener;

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract View getAdvancedView();

    /**
     * 绑定展示的视图，点击与曝光由广告源回调
     */
    public void registerView(ViewGroup nativeView, List<View> clickableViews) {
        doRegister(nativeView, clickableViews);
    }

    protected abstract void doRegister(ViewGroup nativeView, List<View> clickableViews);
}
