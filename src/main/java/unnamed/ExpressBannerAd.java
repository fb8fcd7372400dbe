/*
 * Loads and shows a single express banner through the openadsdk native express API as one source
 * in the bidding loader chain. loadAd sizes the request from the banner container, asks for one ad
 * and renders it; only a successful render stores the view and its pixel size and reports the ad
 * as loaded. Load or render failures record a failure stat and hand over to loadNext. doShow later
 * wires the dislike callback to remove the view and report a close, then places the view centered
 * inside a new FrameLayout in the banner container. destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BiddingAdLoader {

    private TTNativeExpressAd expressAd;
    private View adView;
    private int adWidth;
    private int adHeight;

    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String prdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, prdId);
    }

    @Override
    protected void loadAd() {

        // This local shadows the adWidth field, which is only set after rendering. The default of
        // 320 dp is used when the container is not laid out yet; otherwise the inner width is
        // converted to dp, e.g. 1080 px with no padding at density 3 gives 360.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                adWidth = PxUtils.px2dip(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320);

        // A non-empty bidToken turns this into a bidding request via withBid.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        TTAdNative adNative = createAdNative();
        adNative.loadNativeExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(code+TextHelper.lookupText("")+message);
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("")+code+TextHelper.lookupText("")+message);
                // Records the failure and lets the loader move on to the next source.
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null list goes straight to loadNext without a failure stat.
                if (list != null && !list.isEmpty()) {

                    LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                    // Only the first ad is used, matching the requested count of 1.
                    expressAd = list.get(0);
                    applyCsjRequestId(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + message);
                            loadFailStat(code+TextHelper.lookupText("")+message);
                            loadNext();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            ExpressBannerAd.this.adView = view;
                            // Rendered sizes arrive in dp and are stored in px for the layout
                            // params in doShow.
                            ExpressBannerAd.this.adWidth = PxUtils.dip2px(width);
                            ExpressBannerAd.this.adHeight = PxUtils.dip2px(height);

                            LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    });
                    // onAdLoaded fires only from onRenderSuccess, so "loaded" means a rendered
                    // view is ready to attach.
                    expressAd.render();
                } else {
                    loadNext();
                }
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public void destroy() {
        // Clearing expressAd after destroying it makes a later dislike callback skip the view
        // removal.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity neither the dislike callback nor the view is set up.
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
            return;
        }

        if (expressAd != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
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
        }

        // The null-parent check keeps a repeated doShow from adding the same view twice; each
        // successful call adds a new centered FrameLayout wrapper to the container.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            FrameLayout realContainer = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(realContainer, layoutParams);

            // Uses the rendered pixel size when known; otherwise the view keeps its own layout
            // params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                adLayoutParams.gravity = Gravity.CENTER;
                realContainer.addView(adView, adLayoutParams);
            } else {
                realContainer.addView(adView);
            }
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Returns null when nothing is loaded. Otherwise it reads a declared field of the ad's
        // runtime class and calls a no-argument declared method on its value; a missing member or
        // a null field value throws to the caller.
        if (expressAd == null) {
            return null;
        }

        Field field = expressAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        field.setAccessible(true);
        Object adImpl = field.get(expressAd);

        Method method = adImpl.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) method.invoke(adImpl);
    }
}
