/*
 * A splash ad that is loaded before it is displayed. loadAfterInit only fetches it. The SDK
 * callbacks report the price on load, then exposure, click and dismissal to the listener. doShow
 * later places the fetched ad in the container taken from the worker parameters.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏：展示在参数的容器里
 */
public class GdtLoader3 extends GdtLoader {

    /**
     * Set in loadAfterInit, then read by the load callback for its price and by doShow.
     */
    private SplashAD splashAD;

    public GdtLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        splashAD = new SplashAD(context, positionId, new SplashAD.SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                onLoaded(splashAD.getECPM());
            }

            // Presentation is not reported; the listener hears of display at exposure instead.
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADExposure() {
                adListener.onAdShowed();
            }

            @Override
            public void onADClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onADDismissed() {
                adListener.onAdClosed();
            }

            @Override
            public void onNoAD(AdError error) {
                onNoAd(error);
            }
        }, 0);
        // This only fetches the ad; nothing appears until doShow calls showAd with a container.
        splashAD.fetchAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a fetched ad, worker parameters or a container, showing is silently skipped.
        if (splashAD != null && params != null && params.getBannerContainer() != null) {
            splashAD.showAd(params.getBannerContainer());
        }
    }
}
