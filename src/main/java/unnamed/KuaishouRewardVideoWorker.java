/*
 * Loads and shows a single rewarded video through the ad SDK's load manager. loadAfterInit
 * requests the ad, keeps the first result in rewardVideoAd and records its eCPM. doShow later
 * plays that same ad in portrait, forwards each playback event to the shared IAdListener and
 * passes the stored price back as the bid. A failed or empty load moves on through loadNext and
 * reports a load-failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手激励视频
 */
public class KuaishouRewardVideoWorker extends KsAdLoader {
    /**
     * Set only by a successful load; it stays null until then, which makes doShow return without
     * showing.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KuaishouRewardVideoWorker(Context context, AdSource adPlatformConfigBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdID) {
        super(context, adPlatformConfigBean, positionConfigItem, iAdListener, adWorkerParams, sceneAdID);
    }

    @Override
    protected void doShow(Activity activity) {
        KsRewardVideoAd ksRewardVideoAd = rewardVideoAd;
        // Nothing is shown without a loaded, still enabled ad and a host activity, and no failure
        // callback fires in that case.
        if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable() || activity == null) {
            return;
        }

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false) //是否横屏
                .build();

        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                // Closing the page reports reward completion and then closure, whether or not the
                // reward was verified.
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The show-failure statistic carries the code and the extra joined by a looked-up
                // separator; after that the listener is told of the failure.
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + extra);
                showFailStat(code + TextHelper.lookupText("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long skipTime) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                // Reward verification by the SDK is what the listener receives as stimulation
                // success.
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStep) {

            }
        });

        // 设置竞价ecpm（单位:分）
        Double ecpm = curADSourceEcpmPrice;
        // The stored price is the SDK eCPM divided by 100 at load time, so multiplying by 100
        // restores it: 12.5 becomes 1250, and the int cast drops any fraction. A missing or
        // non-positive price sets no bid.
        if (ecpm != null && ecpm > 0) {
            ksRewardVideoAd.setBidEcpm((int) (ecpm * 100));
        }

        ksRewardVideoAd.showRewardVideoAd(activity, playConfig);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field named by looked-up text from the loaded ad's runtime class. With no ad
        // loaded, getClass fails and the throwable passes to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        return field.get(rewardVideoAd);
    }

    @Override
    protected void loadAfterInit() {
        //开始请求广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + msg);
                        // loadNext runs before the failure statistic, so the next source starts
                        // loading first.
                        loadNext();
                        loadFailStat(code + TextHelper.lookupText("") + msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                        // A null or empty list, or a null first element, is handled like an error.
                        if (list == null || list.size() <= 0 || list.get(0) == null) {
                            loadNext();
                            loadFailStat(TextHelper.lookupText(""));
                            return;
                        }
                        // Only the first ad is kept; any later ones in the list are dropped.
                        rewardVideoAd = list.get(0);
                        // eCPM is stored only when positive, so a zero leaves any earlier price
                        // unchanged; e.g. 1250 is stored as 12.5.
                        if (rewardVideoAd.getECPM() > 0) {
                            setCurADSourceEcpmPrice(rewardVideoAd.getECPM() / 100.0);
                        }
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
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
