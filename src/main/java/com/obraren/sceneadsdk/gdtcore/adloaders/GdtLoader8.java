/*
 * A full-screen video built on the interstitial loader. It reuses createAd and its callbacks but
 * loads and shows the ad through the SDK's full-screen calls, and it reports itself as a video.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广点通全屏视频：全屏的插屏
 */
public class GdtLoader8 extends GdtLoader6 {

    public GdtLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        interstitialAD = createAd();
        interstitialAD.loadFullScreenAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // As with the interstitial, nothing is shown without a loaded ad and an activity.
        if (interstitialAD != null && activity != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
