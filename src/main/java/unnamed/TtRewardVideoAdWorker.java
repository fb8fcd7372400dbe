/*
 * Loads and shows a TTAdSdk full-screen video ad as a reward-video source within the bidding
 * loader flow. loadAd builds an AdSlot, adds the bid token when there is one, and sends the
 * request. On success it stores the ad in fullScreenAd, attaches download and interaction
 * listeners and reports onAdLoaded. On error it moves on with loadNext and records the failure.
 * doShow plays the stored ad, and the interaction callbacks pass show, click, close, completion
 * and skip events to adListener while showing or hiding the floating tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtRewardVideoAdWorker extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad. It stays null until a load succeeds, and until then
     * doShow does nothing. getAdvertisersInformation reads its internals by reflection.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public TtRewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, item, adListener, params, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected String getBiddingToken() {
        // The token is requested from the SDK's ad manager for the slot that buildAdSlot returns.
        // loadAd attaches bidToken to its own slot only when it is non-empty.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500f, 500f)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setOrientation(1);//期望视频的播放方向

        // With no token, the request is sent as a plain load with no bid attached.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        AdSlot adSlot = builder.build();

        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId +
                        TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                // Moves on to the next source, then records the failure text as the code and
                // message joined by a looked-up separator.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);

                fullScreenAd = ad;
                // The request id is taken from the ad's media extra info before the listeners are
                // attached.
                applyCsjRequestId(fullScreenAd.getMediaExtraInfo());

                // 下载监听
                fullScreenAd.setDownloadListener(new AdDownloadListener(TtRewardVideoAdWorker.this));

                // The callbacks below run after the ad is shown. Each one checks adListener for
                // null, so a worker with no listener still plays the ad and drives the tip.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // 显示悬浮提示
                        String tips = params != null ? params.getVideoTips() : "";
                        // The tip text comes from params, or is empty when params is null. The tip
                        // is hidden on completion or skip, but the close callback does not hide
                        // it.
                        VideoAdFloatController.getIns(application).showTip(tips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            // On close, the reward is reported as finished first and the close
                            // second, in that order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // 隐藏悬浮提示
                        VideoAdFloatController.getIns(application).hideTip();

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                });

                // onAdLoaded is reported only after fullScreenAd and its listeners are set, so a
                // show that starts from this callback finds the ad ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The overload that receives the ad is left empty. Only the no-argument overload logs
            // the cache event.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + TextHelper.lookupText(""));
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if(fullScreenAd != null && activity != null) {
            // Plays with the GAME_GIFT_BONUS scene and a null custom scene name. A null activity
            // or a missing ad skips the show silently.
            fullScreenAd.showFullScreenVideoAd(activity,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field, named by a looked-up text, from the ad's concrete class. It then
        // calls a no-argument declared method, also named by a looked-up text, on that field's
        // value and casts the result to JSONObject. Any reflective failure, such as a missing
        // member or the wrong type, propagates to the caller as a Throwable.
        Field mNativeAdField = fullScreenAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        mNativeAdField.setAccessible(true);
        Object mNativeAd = mNativeAdField.get(fullScreenAd);

        Method getExtraObject = mNativeAd.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) getExtraObject.invoke(mNativeAd);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
