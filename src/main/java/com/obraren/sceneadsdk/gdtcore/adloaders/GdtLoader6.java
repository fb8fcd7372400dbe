/*
 * An interstitial ad. createAd builds the SDK ad with a listener that prices it on receipt, falls
 * back to the next source on failure, and forwards exposure, click and close. loadAfterInit
 * creates and loads the ad, and doShow shows it over the given activity.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

/**
 * 广点通插屏
 */
public class GdtLoader6 extends GdtLoader {

    /**
     * Protected so that a subclass can reuse createAd and this field while loading and showing the
     * ad another way.
     */
    protected UnifiedInterstitialAD interstitialAD;

    public GdtLoader6(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    protected UnifiedInterstitialAD createAd() {
        return new UnifiedInterstitialAD(positionId, new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Reads the field that loadAfterInit assigned from createAd's return value.
                onLoaded(interstitialAD.getECPM());
            }

            @Override
            public void onNoAD(AdError error) {
                onNoAd(error);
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
            public void onADClosed() {
                adListener.onAdClosed();
            }
        });
    }

    @Override
    protected void loadAfterInit() {
        interstitialAD = createAd();
        interstitialAD.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown if loading never ran or no activity is given.
        if (interstitialAD != null && activity != null) {
            interstitialAD.show(activity);
        }
    }
}
