/*
 * Loads and shows a ByteDance (CSJ) splash ad and can add the "click eye" effect, in which the
 * splash shrinks into a small view after closing. loadAd builds the AdSlot and requests the ad
 * with a 5000 ms timeout. On success the ad is stored, its request id is applied, click eye is set
 * up if enabled, the listener is told the ad loaded, and download and interaction listeners are
 * attached. doShow puts the splash view into the banner container. ClickEyeListener works with the
 * SplashClickEye singleton to run the shrink animation and remove the small view afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTSplashAdLoader extends BiddingAdLoader {

    /**
     * Fixed at construction from the position config's isUseIcon flag. It decides both the AdSlot
     * branch and the click-eye set-up.
     */
    private boolean clickEyeEnabled;
    private TTSplashAd splashAd;
    private SplashClickEye clickEyeManager;
    /**
     * Kept so a click on the ad can remove the shrunken click-eye view.
     */
    private ClickEyeListener clickEyeListener;

    public TTSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
        clickEyeEnabled = positionConfigItem.isUseIcon();
    }

    /**
     * Logs the device's click-eye support only when click eye is enabled. It shows a toast only in
     * debug builds on devices without support.
     */
    private void notifyClickEyeUnsupported() {
        if (clickEyeEnabled) {
            boolean isSupportSplashClickEye = TTSplashUtil.isSupportSplashClickEye();
            String msg = TextHelper.lookupText("") + isSupportSplashClickEye;
            LogUtils.logw(null, msg);
            if (AdCoreContext.isDebug() && !isSupportSplashClickEye) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs an Activity as context, because the decor view and its window are used. With any other
     * context it only logs an error, and clickEyeListener stays null.
     */
    private void setupClickEye(TTSplashAd csjSplashAd, View splashView) {
        if (csjSplashAd == null || splashView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ClickEyeListener clickEyeListener = new ClickEyeListener(activity, csjSplashAd,
                    params.getBannerContainer(), params.isShouldShowTTSplashAnim());

            csjSplashAd.setSplashClickEyeListener(clickEyeListener);
            this.clickEyeListener = clickEyeListener;

            clickEyeManager = SplashClickEye.getInstance();
            clickEyeManager.attach(csjSplashAd, splashView, activity.getWindow().getDecorView());
        } else {
            LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
        }
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;
        if (clickEyeEnabled) {
            // Starts at 1080×1920. With a container that already has a size, that size replaces
            // it. With a zero-sized container, the app screen size replaces it. With no container,
            // 1080×1920 stays.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            // 传入的广告接收容器大小
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                int measuredWidth = viewGroup.getWidth();
                int measuredHeight = viewGroup.getHeight();
                if (measuredWidth > 0 && measuredHeight > 0) {
                    //获得广告视图的宽高
                    builder.setImageAcceptedSize(measuredWidth, measuredHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // 竞价请求时带上 bidToken
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }

            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }

        // The final argument, 5000, is the splash load timeout in milliseconds.
        createAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // Both error and timeout start the next source before recording the failure.
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + message);
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(TextHelper.lookupText(""));
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                splashAd = ttSplashAd;

                applyCsjRequestId(splashAd.getMediaExtraInfo());

                if (clickEyeEnabled) {
                    LogUtils.logw(AD_LOG_TAG, TextHelper.lookupText(""));
                    // Click eye is wired before onAdLoaded is delivered.
                    setupClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AdDownloadListener(TTSplashAdLoader.this));

                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        // Clicking the ad takes any shrunken click-eye view off the screen and
                        // clears the reference, so it is not removed twice.
                        if (clickEyeListener != null) {
                            View clickEyeView = clickEyeListener.clickEyeView;
                            if (clickEyeView != null) {
                                TTSplashUtil.removeFromParent(clickEyeView);
                                clickEyeListener.clickEyeView = null;
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // Both skip and time-over report the click-eye support first and then
                        // close the ad.
                        notifyClickEyeUnsupported();

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        notifyClickEyeUnsupported();

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only when it has no parent, because addView throws for a view that is
        // already attached.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && params != null) {
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().addView(splashAd.getSplashView());
            }
        }
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // First reads a private field of the concrete ad class, then calls a no-arg method on that
        // field's value and returns its JSONObject. This throws if splashAd is null, if a name is
        // not found, or if the result is not a JSONObject.
        Field adSlotField = splashAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        adSlotField.setAccessible(true);
        Object adSlotObject = adSlotField.get(splashAd);
        Method adInfoMethod = adSlotObject.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) adInfoMethod.invoke(adSlotObject);
    }

    @Override
    protected String getBiddingToken() {
        // The token is built from the default slot returned by buildAdSlot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    /**
     * Holds the Activity through a SoftReference so the listener does not keep it alive.
     * startClickEye checks the reference before use.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        private TTSplashAd splashAd;
        private boolean shouldShowAnim;
        private SoftReference<Activity> activityRef;
        private View container;

        /**
         * Set when the shrink animation starts. It is cleared by a click on the ad; when the
         * animation finishes with animation enabled and shown set, the view is only taken off its
         * parent.
         */
        private View clickEyeView;

        public ClickEyeListener(Activity activity, TTSplashAd splashAd, View container, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Stores the SDK's support flag as the singleton's shown state and always returns
            // false.
            SplashClickEye.getInstance().setShown(isSupport);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            if (shouldShowAnim) {
                startClickEye();
            }
        }

        /**
         * 点睛动画结束
         */
        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEye instance = SplashClickEye.getInstance();
            boolean shown = instance.isShown();
            // The view is removed only when animation was requested and the singleton was marked
            // shown. The singleton is reset either way.
            if (shouldShowAnim && shown) {
                LogUtils.logi(null, TextHelper.lookupText(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            instance.reset();
        }

        private void startClickEye() {
            // Does nothing once the Activity has been collected, or when the ad or container is
            // missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            SplashClickEye instance = SplashClickEye.getInstance();
            // The Activity's content view is passed both as the root and as the target parent of
            // the moved view.
            ViewGroup splashRootView = activityRef.get().findViewById(android.R.id.content);
            clickEyeView = instance.moveToTarget(container, splashRootView, splashRootView,
                    new SplashClickEye.ClickEyeCallback() {
                        @Override
                        public void onStart(int animDuration) {
                            //点睛开始
                        }

                        @Override
                        public void onEnd() {
                            //动画完成，点睛放置位置
                            if (splashAd != null) {
                                // Tells the SDK that the click-eye animation has ended, once the
                                // view has reached its place.
                                splashAd.splashClickEyeAnimationFinish();
                            }
                        }
                    });
        }
    }
}
