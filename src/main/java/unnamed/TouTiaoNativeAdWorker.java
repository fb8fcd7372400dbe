/*
 * Loads a native ad from the ByteDance open ad SDK through the bidding loader base and wraps it as
 * TTFeedNativeAdData for rendering. loadAd requests one ad with buildNativeAdSlot, which includes
 * the bid token when one is set. On success it keeps the first ad, applies its request id and
 * reports onAdLoaded. On error or an empty list it calls loadNext and then loadFailStat. doShow
 * hands rendering to renderNativeInteraction, and destroy releases the stored ad before the base
 * cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.TTFeedNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告资源item对应的具体加载类
 */
public class TouTiaoNativeAdWorker extends BiddingAdLoader {

    /**
     * Null until onNativeAdLoad succeeds; destroy and getAdvertisersInformation depend on it.
     */
    private TTNativeAd nativeAd;

    /**
     * Requests exactly one ad at an accepted image size of 600 by 257 with deep links allowed;
     * withBid is applied only for a non-empty bidToken.
     */
    private AdSlot buildNativeAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }


    public TouTiaoNativeAdWorker(Context context, AdSource adPlatform, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adPlatform, adPositionItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's superclass by reflection, then invokes a no-argument
        // method declared on that field value's class and casts the result to JSONObject. A
        // missing ad, field or method throws to the caller.
        Field mDetail = nativeAd.getClass().getSuperclass().getDeclaredField(TextHelper.lookupText(""));
        mDetail.setAccessible(true);
        Object value = mDetail.get(nativeAd);
        Method method = value.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) method.invoke(value);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    protected void loadAd() {
        createAdNative().loadNativeAd(buildNativeAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list counts as a failed load; unlike the Kuaishou worker, a null
                // first entry is not checked.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                    return;
                }
                nativeAd = list.get(0);
                // The request id comes from the ad's media extra info and is applied before the ad
                // data wrapper is created and onAdLoaded fires.
                applyCsjRequestId(nativeAd.getMediaExtraInfo());
                nativeAdData = new TTFeedNativeAdData(nativeAd, adListener, TouTiaoNativeAdWorker.this);
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        // The token is taken from the slot built by the parent's buildAdSlot, not from
        // buildNativeAdSlot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }
}
