/*
 * Loads and shows one banner express ad from the open ad SDK for the bidding loader base. loadAd
 * sizes the request from the banner container and adds the bid token when there is one. On load it
 * keeps the first ad, attaches download and interaction listeners, then renders it. A render
 * success reports onAdLoaded, while errors, empty lists and render failures go to loadNext. doShow
 * later attaches the stored ad view to the container, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条bannerAd
 */

public class ToutiaoBannerAd extends BiddingAdLoader {

    /**
     * Set by a successful load, read by doShow and getAdvertisersInformation, and cleared in
     * destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Sent as the express view height; stays zero unless a subclass sets it.
     */
    protected int bannerHeight = 0;

    public ToutiaoBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad by reflection, then calls a no-argument method
        // on its value to get the JSON. It throws if expressAd is still null or if the field or
        // the method is not there.
        Field f = expressAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        f.setAccessible(true);
        Object fieldValue = f.get(expressAd);

        return (JSONObject) fieldValue.getClass().getDeclaredMethod(TextHelper.lookupText("")).invoke(fieldValue);
    }

    /**
     * 具体展示广告
     */
    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // A view that already has a parent is not added again, so repeated calls do not attach
            // it twice.
            if (expressAd.getExpressAdView().getParent() == null) {
                // Without a banner container there is nowhere to put the view, so nothing is
                // shown.
                if (params == null || params.getBannerContainer() == null) {
                    return;
                }

                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (expressAd != null) {
                            ViewUtils.removeParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    protected void loadAd() {
        // The width is in dp. When a container has been laid out, its width minus left and right
        // padding, for example 1080 - 20 - 20 = 1040 px, is converted by px2dip. The default of
        // 320 is kept when there is no container or its inner width is 0 or less.
        int width = 320;//默认使用 320宽的尺寸
        if (params == null || params.getBannerContainer() == null) {
        } else {
            ViewGroup viewGroup = params.getBannerContainer();
            int px = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (px > 0) {
                width = PxUtils.px2dip(px);
            }
        }
        // Asks for one ad, with deep links allowed and an accepted image size of 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, bannerHeight)
                .setImageAcceptedSize(640, 320);

        // The bid token is attached only when it is non-empty; otherwise a plain request is sent.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        createAdNative().loadBannerExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and message are joined into one text for the failure stat before
                // loadNext is called.
                loadFailStat(code + TextHelper.lookupText("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list goes to loadNext without a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept, matching the count of one that was requested.
                expressAd = list.get(0);

                applyCsjRequestId(expressAd.getMediaExtraInfo());

                //广告下载回调
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoBannerAd.this));
                //bannerView 监听
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) adListener.onAdClicked();
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Each show resets the click and show-event flags held by the base class.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) adListener.onAdShowed();
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //渲染失败
                        loadNext();
                        // A render failure goes to loadNext, so onAdLoaded is never sent for this
                        // ad.
                        LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onAdLoaded is sent only after rendering succeeds, not when the ad data
                        // arrives.
                        if (adListener != null) adListener.onAdLoaded();
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    }
                });
                // Rendering leads to either onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // The base is destroyed first, then the ad, and the field is set to null so that a later
        // doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected String getBiddingToken() {
        // The token comes from the ad manager for the slot that buildAdSlot returns.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }
}
