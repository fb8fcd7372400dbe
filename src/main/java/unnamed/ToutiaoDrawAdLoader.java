/*
 * Loads one vertical draw-feed express ad through the openadsdk library, sized to the banner
 * container or else to the screen. It renders the ad and, on show, attaches the ad view to that
 * container. Clicks, shows and render success are forwarded to adListener. Load errors, empty
 * results and render failures all move on through loadNext, and errors and render failures also
 * record loadFailStat. expressAd is shared by loading, doShow, destroy and
 * getAdvertisersInformation, so the latter depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoDrawAdLoader extends BiddingAdLoader {


    /**
     * Set from the first ad of a successful load and cleared in destroy.
     */
    TTNativeExpressAd expressAd;

    public ToutiaoDrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
    }

    /**
     * Throws when no ad is loaded or the ad's class layout does not match. The declared Throwable
     * leaves handling to the caller.
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 反射读取广告对象祖父类中的内部字段，再调用其无参方法
        Field innerField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(TextHelper.lookupText(""));
        innerField.setAccessible(true);
        Object tmpObject = innerField.get(expressAd);
        // getDeclaredMethod searches only the value's own class, not its superclasses.
        Method innerMethod = tmpObject.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) innerMethod.invoke(tmpObject);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run more than once. Clearing the field stops doShow and
        // getAdvertisersInformation from using a destroyed ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only while it has no parent, since ViewGroup.addView throws for a
        // child that is already attached.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected void loadAd() {

        // Starts with the app screen size. The container size replaces it only when both sides are
        // positive. For example, a container not yet laid out (0 by 0) keeps the screen size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int layoutW = bannerContainer.getWidth();
                int layoutH = bannerContainer.getHeight();
                if (layoutW > 0 && layoutH > 0) {
                    width = layoutW;
                    height = layoutH;
                }
            }
        }

        // One ad is requested. The express view size is converted to dp through px2dip, while the
        // image size stays in pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(width), PxUtils.px2dip(height)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);
        // The bid token is attached only when the base class has one.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        createAdNative().loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                loadFailStat(code + TextHelper.lookupText("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on to the next source without a loadFailStat record.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used. Its media extra info is handed to applyCsjRequestId
                // before the listeners are set.
                expressAd = list.get(0);
                applyCsjRequestId(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download events from app-download ads are reported against this loader.
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoDrawAdLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // A render failure is treated like a load failure: the next source is tried
                    // and the failure is recorded.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + msg);
                        loadNext();
                        loadFailStat(code + TextHelper.lookupText("") + msg);
                    }

                    // onAdLoaded fires only after rendering succeeds, not when the ad data
                    // arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

                // render runs after all listeners are attached, so its success or failure reaches
                // them.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        // The token is built from the base class slot returned by buildAdSlot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }
}
