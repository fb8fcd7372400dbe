/*
 * Loads and shows a KsAdSDK interstitial ad inside the ad core framework. loadAfterInit requests
 * ads for the scene built by the base class. An error or an empty result calls loadNext and
 * records a load failure. Otherwise the first ad is kept, its interaction events go to adListener,
 * its eCPM becomes the source price, and onAdLoaded fires. doShow needs a loaded ad and passes the
 * stored price back as the bid before showing it. getAdvertisersInformation reads the ad's
 * template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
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
 * 快手插屏广告工作者类
 */
public class KsInterstitialWorker extends KsAdLoader {

    /**
     * Set only by a successful load; doShow does nothing while it is null, and
     * getAdvertisersInformation expects it to be set.
     */
    private KsInterstitialAd ksInterstitialAd;

    public KsInterstitialWorker(Context context, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem adRequestConfig,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sspSdkVersion) {
        super(context, adSourceConfig, adRequestConfig, adListener, adWorkerParams, sspSdkVersion);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAfterInit() {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        KsScene scene = createSceneBuilder().build();
        ksLoadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + msg);
                // loadNext runs before the failure statistic, which joins the code and message
                // with a looked-up separator.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logged; the outcome is decided in onError or onInterstitialAdLoad.
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + list);
                // A null or empty result is handled like a load error.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                    return;
                }
                // Only the first ad is used, and any others in the list are dropped.
                ksInterstitialAd = list.get(0);
                ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        // Page dismissal and the video events are only logged; just click, show,
                        // skip and close reach adListener.
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + extra);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

                // The SDK value is divided by 100, so 1250 becomes 12.5; a value of zero or less
                // leaves the price unset, and doShow then sends no bid.
                if (ksInterstitialAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksInterstitialAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (ksInterstitialAd != null && activity != null) {
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Reverses the load-time scaling: 12.5 becomes 1250, and the int cast truncates,
                // so 12.345 becomes 1234.
                ksInterstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.showInterstitialAd(activity, playConfig);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field named by lookup. Reflection failures propagate to the caller. The
        // result is the first ad info entry, or null when the template is missing or its list is
        // empty.
        Field adTemplateField = ksInterstitialAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(ksInterstitialAd);
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }
}
