/*
 * Loads and shows a Kuaishou full-screen video ad for one ad position, passing Kuaishou SDK events
 * on to the shared IAdListener. loadAfterInit requests the ad with the scene from
 * createSceneBuilder. On success it keeps the first ad, records its ECPM as the source price and
 * reports onAdLoaded. On error or an empty result it calls loadNext and then loadFailStat. doShow
 * depends on that stored ad: it sends the price back as a bid, attaches the interaction callbacks
 * and plays the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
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
 * 快手全屏视频广告加载类
 */
public class KuaishouFullScreenAdWorker extends KsAdLoader {

    /**
     * Set only by a successful load, so it stays null until onFullScreenVideoAdLoad delivers a
     * usable ad; doShow and getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public KuaishouFullScreenAdWorker(Context context, AdSource adPlatform, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adPlatform, adPositionItem, adListener, adWorkerParams, posId);
    }


    @Override
    protected void doShow(Activity activity) {
        // Showing is silently skipped when nothing has loaded, when the SDK reports the ad as no
        // longer enabled, or when there is no activity to host it; no listener callback fires in
        // those cases.
        if (fullScreenAd == null || !fullScreenAd.isAdEnable() || activity == null) {
            return;
        }
        // showLandscape(false) requests portrait playback.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        Double adSourceEcpmPrice = this.curADSourceEcpmPrice;
        // The stored price is in the units set at load time (ECPM divided by 100), so multiplying
        // by 100 restores the SDK's units; for example 1500 becomes 15.0 at load and 1500 here.
        // The int cast drops any fraction, and a missing or non-positive price sends no bid.
        if (adSourceEcpmPrice != null && adSourceEcpmPrice > 0) {
            fullScreenAd.setBidEcpm((int) (this.curADSourceEcpmPrice * 100));
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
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
            public void onVideoPlayError(int what, int extra) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + what + TextHelper.lookupText("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity, playConfig);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared directly on the runtime class of the loaded ad by reflection. It
        // throws if no ad has loaded or the field is absent, which the throws clause passes to the
        // caller.
        Field field = fullScreenAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        return field.get(fullScreenAd);
    }

    @Override
    protected void loadAfterInit() {


        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                // A null list, an empty list or a null first entry all count as a failed load.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                    return;
                }
                fullScreenAd = list.get(0);
                // Only a positive ECPM updates the source price; otherwise any earlier price is
                // kept.
                if (fullScreenAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {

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
