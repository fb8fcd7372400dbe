/*
 * Loads and shows a rewarded video through the TTAdNative SDK as a bidding loader. On success,
 * loadAd stores the ad and a new interaction listener in fields and reports onAdLoaded. On error
 * it logs, calls loadNext and records a load failure. doShow attaches that stored listener again
 * and starts playback. The listener turns SDK playback events into IAdListener calls and shows or
 * hides a floating tip. getAdvertisersInformation depends on the stored ad, so it needs a
 * completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 广告视频加载器，负责广告的视频加载及展示
 *
 */
public class RewardVideoAdWorker extends BiddingAdLoader {
    /**
     * Assigned only in onRewardVideoAdLoad. Until then, doShow does nothing and
     * getAdvertisersInformation fails on the null reference.
     */
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }


    /**
     * 不同的广告信息结构不同
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {

        // Reads a declared field of the SDK ad object by name, then calls a no-argument method on
        // that value and casts the result to JSONObject. A missing field or method, or a wrong
        // return type, throws to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        Object fieldValue = field.get(rewardVideoAd);
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) jsonMethod.invoke(fieldValue);
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            // Attaches the listener created at load time again before each show, so it is the one
            // active when playback begins.
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected void loadAd() {

        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId + TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                // On error the worker moves on through loadNext, then records the code and message
                // as the failure reason.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
            }

            // Both cache callbacks are empty. Loaded state is reported only from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                rewardVideoAd = ad;
                // The request id from the media extra info is applied before any listener is set
                // on the new ad.
                applyCsjRequestId(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker.this));
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + TextHelper.lookupText(""));
                        // Reward finish is reported before close on every close, whether or not
                        // onRewardVerify succeeded.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden on completion, skip and video error, but not in
                        // onAdClose.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                        // The show failure is recorded before listeners hear onAdShowFailed.
                        showFailStat(TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        // Success is reported only when the SDK verifies the reward. The amount,
                        // name, code and error are not used.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                };
                // Attached here at load time, and again by doShow before showing.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingToken() {
        // The token is requested for a slot built the same way as the one loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

}
