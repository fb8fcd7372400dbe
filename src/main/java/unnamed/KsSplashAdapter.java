/*
 * Loads a KsAdSDK splash ad, keeps it in splashAd, records its eCPM as the source price, and tells
 * the listener it has loaded. A load error or a null ad moves on with loadNext and records a
 * failure stat. doShow later adds the ad's view to the banner container from the worker params and
 * forwards the SDK's click, show, end and skip events to the listener. getAdvertisersInformation
 * reads the ad's template through reflection. Both doShow and getAdvertisersInformation rely on
 * loadAfterInit having stored an ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

/**
 * 快手 开屏广告
 */
public class KsSplashAdapter extends KsAdLoader {

    /**
     * Stays null until the load callback delivers an ad; doShow does nothing while it is null.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    /**
     * 展示广告
     */
    private void showSplash(final Activity activity, final ViewGroup container) {
        // Show start maps to onAdShowed. Both a natural end and a skip map to onAdClosed, so the
        // listener gets a close either way. Show errors are only logged and never reach the
        // listener.
        final View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }


            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // The download-tips dialog events are deliberately ignored.
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        // If the SDK returns no view, the container is left untouched.
        if (view != null) {
            container.addView(view);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A loaded ad, params and a container are all required; if any is missing, showing
        // silently does nothing.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            showSplash(activity, params.getBannerContainer());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the concrete ad class, not its superclasses. If the field
        // is absent, NoSuchFieldException propagates through the declared Throwable.
        Field field = splashAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // Returns the first entry of the template's adInfoList, or null when the template is
        // missing or the list is empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + msg);
                // Moves to the next source first, then records the failure with the code and the
                // message joined by a separator text.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + msg);

            }

            // Success is handled only in onSplashScreenAdLoad.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + splashScreenAd);
                if (splashScreenAd == null) {
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                    return;
                }
                splashAd = splashScreenAd;

                // Divides the SDK's eCPM by 100, so 1500 becomes 15.0. A value of zero or below
                // leaves the source price unset.
                if (splashAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(splashAd.getECPM() / 100.0);
                }

                // 加载成功
                if (KsSplashAdapter.this.adListener != null) {
                    // The listener is notified only after splashAd and the price are set, so a
                    // show started from onAdLoaded finds the ad ready.
                    KsSplashAdapter.this.adListener.onAdLoaded();
                }
            }

        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
