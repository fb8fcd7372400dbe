/*
 * Loads one Kuaishou native ad through KsAdSDK and keeps it for rendering. On a successful load
 * the first ad is stored and wrapped in KuaiShouNativeAdData. Its ECPM is divided by 100 to get
 * the source price. Before rendering, doShow writes that price back times 100 as the bid ECPM, so
 * 1234 becomes 12.34 and then 1234 again. Load errors and empty results both call loadNext and
 * then record a failure reason. Advertiser info is read by reflection from the stored ad, so it
 * needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.KuaiShouNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouNativeLoader extends KsAdLoader {

    /**
     * Set only in onNativeAdLoad; it stays null until a load succeeds.
     */
    private KsNativeAd ksNativeAd;

    public KuaishouNativeLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnionCode) {
        super(context, ad, positionConfigItem, adListener, params, adUnionCode);
    }

    @Override
    protected void doShow(Activity activity) {
        // 展示前设置竞价 ecpm
        Double curADSourceEcpmPrice = this.curADSourceEcpmPrice;
        // The bid ECPM is left unset when there is no price or the price is not positive.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            NativeAd nativeAdData = this.nativeAdData;
            if (nativeAdData instanceof KuaiShouNativeAdData) {
                KsNativeAd ksNativeAd = ((KuaiShouNativeAdData) nativeAdData).getKsNativeAd();
                if (ksNativeAd != null) {
                    // The (int) cast truncates, so a price of 12.345 gives 1234.5 and is sent as
                    // 1234.
                    ksNativeAd.setBidEcpm((int) (this.curADSourceEcpmPrice * 100));
                }
            }
        }
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at fields of the concrete class, not its superclasses. A
        // missing field, or a null ksNativeAd, throws to the caller.
        Field adInfoModelField = ksNativeAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        adInfoModelField.setAccessible(true);
        return adInfoModelField.get(ksNativeAd);
    }

    @Override
    protected void loadAfterInit() {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        KsScene scene = createSceneBuilder().build();
        ksLoadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                // The next source is started before the failure reason is recorded.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> nativeAdList) {
                // A null list, an empty list and a null first element all count as a failed load.
                // Only the first ad is ever used.
                if (nativeAdList == null || nativeAdList.isEmpty() || nativeAdList.get(0) == null) {
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                    return;
                }

                ksNativeAd = nativeAdList.get(0);
                nativeAdData = new KuaiShouNativeAdData(ksNativeAd, adListener);

                // A zero or negative ECPM leaves the current price unchanged.
                if (ksNativeAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksNativeAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
