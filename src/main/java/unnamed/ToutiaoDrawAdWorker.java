/*
 * Loads one draw feed ad through the TTAdNative SDK and wraps it in TTFeedNativeAdData as
 * nativeAdData. Loading is reported to adListener, and failures go to loadNext and loadFailStat.
 * Showing the ad sets the activity for downloads and calls renderNativeView. When wrapperRender
 * finds a banner container, it replaces the render with a VideoDrawStyle bound to that container.
 * getBiddingToken supplies a token for the same slot, and destroy releases the ad before the base
 * cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.TTFeedNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.VideoDrawStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoDrawAdWorker extends BiddingAdLoader {

    /**
     * feed流广告数据
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, positionId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Walks two superclasses up from the ad's runtime class to a field named by a looked-up
        // string. It then calls a looked-up no-argument method on that field's value and casts the
        // result to JSONObject; any missing step throws.
        Field objectField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(TextHelper.lookupText(""));
        objectField.setAccessible(true);
        Object obj = objectField.get(drawFeedAd);
        Method method = obj.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) method.invoke(obj);
    }

    @Override
    public void destroy() {
        if (drawFeedAd != null) {
            // Releases the SDK ad, if one loaded, before the base cleanup.
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity != null) {
            // drawFeedAd is used without a null check, so this relies on a successful load having
            // run first.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    @Override
    protected void loadAd() {

        createAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if(list != null && !list.isEmpty()){
                    drawFeedAd = list.get(0);
                    // Only the first ad is used, and its media extra info is passed to
                    // applyCsjRequestId before the ad is wrapped.
                    applyCsjRequestId(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);

                    // nativeAdData is built before onAdLoaded fires, so it is ready within that
                    // callback.
                    nativeAdData = new TTFeedNativeAdData(drawFeedAd,adListener, ToutiaoDrawAdWorker.this);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
            }
        });

    }

    @Override
    protected String getBiddingToken() {
        // Requests the token for the same slot that loadAd builds, with fixed extra arguments.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        render = super.wrapperRender(render);
        // A render that is already a VideoDrawStyle after the base wrapping is returned unchanged.
        if (render instanceof VideoDrawStyle) {
            return render;
        }
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return render;
        }
        // With a container present, the incoming render is discarded and a VideoDrawStyle on that
        // container is used instead.
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 is treated as unset, so the style keeps its own color.
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return videoDrawStyle;
    }
}
