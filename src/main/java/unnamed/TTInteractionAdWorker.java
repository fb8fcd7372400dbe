/*
 * Loads and shows an interaction ad from the bytedance open ad SDK as one loader in a bidding
 * chain. loadAd requests the ad for the slot from buildAdSlot. On failure it moves to the next
 * loader and records the failure; on success it keeps the ad, attaches download and interaction
 * listeners and reports that the ad is loaded. doShow later displays the kept ad, and
 * getBiddingToken asks for a token for a slot built the same way.
 */
package unnamed;

import static com.quavafen.template.TextHelper.lookupText;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插屏广告
 */
public class TTInteractionAdWorker extends BiddingAdLoader {

    private TTInteractionAd interactionAd;


    public TTInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);

    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded yet or no activity is given.
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        createAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, lookupText("") + sceneAdId + lookupText("") + positionId + lookupText("") + code + lookupText("") + message);
                // Hands over to the next source first, then records the code and message joined
                // with looked-up text as the failure.
                TTInteractionAdWorker.this.loadNext();
                loadFailStat(code + lookupText("") + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                LogUtils.logi(AD_LOG_TAG, lookupText("") + sceneAdId + lookupText("") + positionId);

                // Stored before the listeners are attached so that doShow can use it; the request
                // id is taken from the ad's media extra info.
                interactionAd = ttInteractionAd;
                applyCsjRequestId(interactionAd.getMediaExtraInfo());
                interactionAd.setDownloadListener(new AdDownloadListener(TTInteractionAdWorker.this));

                // Maps interaction events one to one onto adListener: click to clicked, dismiss to
                // closed and show to showed. Each event is skipped when no listener is set.
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, lookupText(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, lookupText("") + sceneAdId + lookupText("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });

                // Loaded is reported only after the listeners are attached, so an ad shown from
                // onAdLoaded already reports its events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        // Builds a fresh slot with buildAdSlot, the same builder loadAd uses, and passes it to the
        // ad manager for the token.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }


}
