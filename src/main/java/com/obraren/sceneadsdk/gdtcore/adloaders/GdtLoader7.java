/*
 * A rewarded video ad. loadAfterInit creates the SDK ad and loads it, the SDK listener translates
 * its events for the ad listener, and doShow plays the ad over the given activity. Reward,
 * completion and close each have their own listener call. Loading failures go through onNoAd, as
 * in the other GDT loaders.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtLoader7 extends GdtLoader {

    private RewardVideoAD rewardVideoAD;

    public GdtLoader7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAD = new RewardVideoAD(context, positionId, new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                onLoaded(rewardVideoAD.getECPM());
            }

            // The show event is ignored; the listener hears of display at exposure.
            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                adListener.onAdShowed();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map is not read; any reward counts as success.
                adListener.onStimulateSuccess();
            }

            @Override
            public void onADClick() {
                adListener.onAdClicked();
            }

            @Override
            public void onVideoComplete() {
                adListener.onVideoFinish();
            }

            @Override
            public void onADClose() {
                // On close, the reward flow is reported as finished before the close itself, in
                // that order.
                adListener.onRewardFinish();
                adListener.onAdClosed();
            }

            @Override
            public void onError(AdError error) {
                // Every SDK error, including one after loading, takes the no-ad path to the next
                // source.
                onNoAd(error);
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAD != null && activity != null) {
            rewardVideoAD.showAD(activity);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
