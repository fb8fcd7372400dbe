/*
 * Loads one native feed ad for a bidding-capable loader and shows it by rendering a native view
 * from the wrapper built at load time. loadAd keeps the first ad, wraps it in TTFeedNativeAdData
 * bound to the listener and this worker, and passes its media extra info to applyCsjRequestId;
 * destroy releases that ad. getBiddingToken asks the SDK for a token using a slot built the same
 * way as the one loadAd uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.TTFeedNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeedAdWorker extends BiddingAdLoader {
    private TTFeedAd feedAd;

    public ToutiaoFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        // Turns on render control for this loader from construction onward.
        supportRenderControl = true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Uses two reflective steps. First, a field named by looked-up text is read from the
        // superclass of the ad's runtime class. Then a no-argument method on that field's value is
        // invoked, and its result is cast to JSONObject.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        Object instance = field.get(feedAd);
        return (JSONObject) instance.getClass().getDeclaredMethod(TextHelper.lookupText("")).invoke(instance);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The ad is then destroyed and cleared, so a second destroy
        // skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering relies on nativeAdData, which a successful load sets.
        renderNativeView();
    }

    @Override
    protected void loadAd() {
        createAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId + TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                // loadNext runs before the failure statistic is sent.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                // An empty result moves to the next source without a failure statistic, unlike
                // onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                feedAd = list.get(0);
                nativeAdData = new TTFeedNativeAdData(feedAd, adListener, ToutiaoFeedAdWorker.this);
                applyCsjRequestId(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        // A new slot is built for each token request, and the two extra arguments are fixed.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
    }
}
