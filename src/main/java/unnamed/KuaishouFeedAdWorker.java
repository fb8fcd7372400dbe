/*
 * Loads one Kuaishou feed ad through KsAdSDK after the base loader's init, keeps it in feedAd, and
 * later adds its view to the banner container from params. Load events are forwarded to
 * adListener, and failures go to loadNext and loadFailStat. The ad's reported ECPM is stored
 * through setCurADSourceEcpmPrice divided by 100, then sent back multiplied by 100 as the bid when
 * the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFeedAdWorker extends KsAdLoader {

    /**
     * Set only by a successful load; while it is null, doShow does nothing.
     */
    private KsFeedAd feedAd;

    public KuaishouFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String eventPosId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, eventPosId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The getParent() check keeps the same feed view from being added twice, because Android
        // rejects adding a view that already has a parent.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Converts the stored price back to the ad's unit, e.g. 15.0 becomes 1500; the int
                // cast drops any fraction.
                feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field, named by a looked-up string, from feedAd's runtime class; it
        // throws if no ad has loaded or the field is absent.
        Field omField = feedAd.getClass().getDeclaredField(TextHelper.lookupText(""));
        omField.setAccessible(true);
        return omField.get(feedAd);
    }

    @Override
    protected void loadAfterInit() {
        KsScene.Builder builder = createSceneBuilder();

        // Only one ad is requested, which matches the use of just the first list element below.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0, and then no width is set
            // on the builder.
            if (width != 0) {
                builder.width(width);
            }
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + code + TextHelper.lookupText("") + msg);
                loadNext();
                loadFailStat(code + TextHelper.lookupText("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    // Sound is muted on each loaded ad before it can be shown.
                    feedAd.setVideoSoundEnable(false);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                            // A dislike tap is reported to the listener as a close.
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    });
                    // A non-positive ECPM leaves the stored price unchanged; e.g. getECPM 1500 is
                    // stored as 15.0.
                    if (feedAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(feedAd.getECPM() / 100D);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty list or a null first element counts as a failed load.
                    loadNext();
                    loadFailStat(TextHelper.lookupText(""));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that ECPM is available for this source, backed by the price set after load.
        return true;
    }
}
