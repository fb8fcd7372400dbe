/*
 * Loads and shows a full-screen video ad through the Pangle (TTAdSdk) SDK within the
 * BiddingAdLoader flow. loadAd asks the SDK for an ad built from buildAdSlot; on success it stores
 * the ad, creates an interaction listener that forwards show, click, skip, complete and close
 * events to adListener, and then reports the load. On failure it moves to the next source and
 * records the failure. doShow must follow a successful load, and getAdvertisersInformation reads
 * the loaded ad's internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAd extends BiddingAdLoader {

    /**
     * Null until the load callback succeeds; doShow and getAdvertisersInformation depend on it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created with each successful load and attached again in doShow before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenVideoAd(Context application, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(application, source, positionConfig, adListener, params, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no activity is given.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        createAdNative().loadFullScreenVideoAd(buildAdSlot(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.loge(AD_LOG_TAG, this.toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId + TextHelper.lookupText("") + code + TextHelper.lookupText("") + message);
                        // Hands off to the next source before recording the failure text, which is
                        // the code and message joined with a looked-up separator.
                        loadNext();
                        loadFailStat(code + TextHelper.lookupText("") + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.logi(AD_LOG_TAG, this.toString() + TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                        fullScreenAd = ad;
                        // Passes the SDK's media extra info to applyCsjRequestId as soon as the ad
                        // arrives.
                        applyCsjRequestId(fullScreenAd.getMediaExtraInfo());
                        // Download progress of the ad's app is reported through a listener bound
                        // to this loader.
                        fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAd.this));
                        fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                                if (adListener != null) {
                                    // Closing counts as finishing the reward, so listeners receive
                                    // onRewardFinish and then onAdClosed.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText("") + sceneAdId + TextHelper.lookupText("") + positionId);
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                // Shows the floating tip with the params' video tips, or "" when
                                // params is null.
                                VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                // The tip is hidden on both skip and completion.
                                VideoAdFloatController.getIns(application).hideTip();
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                VideoAdFloatController.getIns(application).hideTip();
                            }
                        };
                        // The listener is attached before onAdLoaded, so a show triggered from
                        // that callback already has event forwarding in place.
                        fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        LogUtils.logi(AD_LOG_TAG, this.toString() + TextHelper.lookupText(""));
                    }

                    // This overload receives the cached ad but does nothing.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    }
                });
    }

    @Override
    protected String getBiddingToken() {
        // Builds a fresh slot with buildAdSlot and passes it with fixed arguments to get the
        // bidding token.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable{
        // Needs a loaded ad: with fullScreenAd null this throws, and a missing field or method
        // also throws through the declared Throwable.
        Field adField = fullScreenAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        adField.setAccessible(true);
        Object fieldValue = adField.get(fullScreenAd);
        // Looks up a no-argument method by looked-up name on the field's runtime class and casts
        // its result to JSONObject.
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(TextHelper.lookupText(""));
        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader's ads as video.
        return true;
    }

}
