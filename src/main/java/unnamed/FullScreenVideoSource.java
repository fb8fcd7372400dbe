/*
 * Loads and shows a KsAdSDK full-screen video ad and reports its lifecycle to the shared
 * IAdListener. loadAfterInit requests ads with the scene from createSceneBuilder, keeps the first
 * one, stores its ECPM divided by 100 as the current price and signals a load. On an error or an
 * empty result it moves on through loadNext and records the failure. doShow passes the price back
 * to the ad multiplied by 100, attaches a listener that maps SDK callbacks onto IAdListener, and
 * shows the ad in portrait.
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
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告源
 *
 */
public class FullScreenVideoSource extends KsAdLoader {

    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoSource(Context context, AdSource ksSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ksFullScreenVideoLoader) {
        super(context, ksSource, positionConfigItem, adListener, adWorkerParams, ksFullScreenVideoLoader);
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when an ad was loaded, is still enabled and an activity is given. Otherwise
        // nothing is shown and no listener callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Reverses the load-time scaling: a price of 15.0 becomes 1500. The cast drops any
                // fraction left after multiplying.
                fullScreenVideoAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
                    // Reward completion is reported before the close, so a listener sees the
                    // reward first.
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
                    // Playback errors are only logged and are not forwarded to the listener.
                    LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + what + TextHelper.lookupText("") + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    if (adListener != null) {
                        // The shown event is tied to the start of video playback, not to the page
                        // opening.
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as the reward video type, even though a full-screen video ad is loaded.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad's runtime class by reflection. This throws when no ad is
        // loaded or the field does not exist, and the caller receives the Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        return field.get(fullScreenVideoAd);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onRequestResult(int i) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                        // The next source is requested before the failure is recorded.
                        loadNext();
                        loadFailStat(code + TextHelper.lookupText("") + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                        // Only the first ad in the list is used; any further ads are ignored.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            fullScreenVideoAd = adList.get(0);
                            if (fullScreenVideoAd.getECPM() > 0) {
                                // The price is set before onAdLoaded so the listener already sees
                                // it. An ECPM of 1500 becomes 15.0, and an ECPM of 0 or less
                                // leaves the price unchanged.
                                setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                            }
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(TextHelper.lookupText(""));
                        }
                    }
                }
        );
    }
}
