/*
 * A base for feed ad styles. Subclasses supply a layout id and lookups for the views in it, and
 * this class inflates the layout once. setNativeData fills the title and description, lets the
 * subclass set up a banner render, renders the banner and registers the click view with the ad.
 * Callers then take the inflated root from getAdContainer and attach it themselves.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.Collections;

/**
 * 信息流样式的基类：子类给出布局与其中的视图
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    /**
     * Set by the subclass, usually from initBannerRender; while null, setNativeData skips the
     * banner.
     */
    private AdvancedBannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        mContext = context;
        // Inflated with attachToRoot false, so parent only supplies layout params and the root is
        // not added to it. The subclass's getAdContainerLayout runs during this constructor,
        // before the subclass's own fields are set, so it must not depend on them.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
    }

    public abstract int getAdContainerLayout();

    public abstract View getCloseBtn();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract ImageView getAdTagIV();

    public abstract ImageView getBannerIV();

    public abstract ImageView getIconIV();

    public abstract View getClickView();

    public abstract ViewGroup getBannerContainer();

    /**
     * Called on every setNativeData before the banner render is used, so it may be called more
     * than once per instance.
     */
    public abstract void initBannerRender();

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public void setNativeData(NativeAd nativeAd) {
        // Each view lookup may return null; that part of the ad is then skipped without error.
        if (getAdTitleTV() != null) {
            getAdTitleTV().setText(nativeAd.getTitle());
        }
        if (getDesTV() != null) {
            getDesTV().setText(nativeAd.getDescription());
        }
        // Runs before the null check below, giving the subclass a chance to call setBannerRender
        // first.
        initBannerRender();
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        // Registration comes last, after text and banner are in place; the list holds exactly one
        // element, whatever getClickView returns.
        nativeAd.registerView(mAdContainer, Collections.singletonList(getClickView()));
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }
}
