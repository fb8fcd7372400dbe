/*
 * Base for source-specific native ads. Subclasses supply the title, the description, an optional
 * ready view and the actual view registration. The base holds the wrapped SDK object, the listener
 * and the image URLs. registerView is the public entry and passes its work to doRegister, and
 * subclasses report impressions and clicks through notifyAdShow and notifyAdClick.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 信息流广告的数据，由广告源实现
 */
public abstract class NativeAd<T> {

    protected IAdListener adListener;
    protected T mNativeAdObj;
    protected List<String> mImageUrlList;

    /**
     * Leaves mNativeAdObj and adListener null; a subclass using this constructor keeps its own ad
     * reference and sets the listener afterwards.
     */
    public NativeAd() {
    }

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.adListener = adListener;
    }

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

    // 广告源给出的其余素材，没有的为空

    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    public String getBtnText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        // Null unless a subclass fills mImageUrlList.
        return mImageUrlList;
    }

    public String getSource() {
        return null;
    }

    public String getSourceType() {
        return null;
    }

    public boolean isIsApp() {
        return false;
    }

    public void unRegisterView() {
    }

    protected void doRegister(ViewGroup nativeView, View advancedView) {
    }

    protected void notifyAdShow() {
        // Null-checked, so an ad without a listener can still be shown and clicked.
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    protected void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
