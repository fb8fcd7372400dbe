/*
 * Loads one native feed ad from the Baidu SDK for a configured position and wraps it in a
 * BaiduNativeAd for display. loadAfterInit requests the feed with default parameters. On a load
 * error, no fill or an empty result it records a fail stat and hands off through loadNext. On
 * success it keeps the first response, stores its parsed eCPM when bidding and reports onAdLoaded.
 * doShow attaches a proxy that reports a bidding win when the ad is shown, then renders with style
 * 2, and biddingECPMLoss reports a lost bid to the same response.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import unnamed.BaiduNativeAd;

public class BaiduLoader13 extends BaiduBaseLoader {


    /**
     * Created once in the constructor from the inherited positionId.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until the first non-empty load; the bidding win and loss reports both skip while it is
     * null.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String codeId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, codeId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Runs the base handling first, then sends the loaded response the loss reason from
        // getBiddingFailReason.
        super.biddingECPMLoss(adLoader);

        if (nativeResponse != null) {
            String winCode = getBiddingFailReason();
            LogUtils.logd(AD_LOG_TAG, TextHelper.lookupText("") + getSource().getSourceType() + TextHelper.lookupText("") + positionId + TextHelper.lookupText("") + winCode);
            nativeResponse.biddingFail(winCode);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The proxy passes onAdShowed on to adListener. Only when bidding with a loaded response
        // does it also confirm the win at that response's own eCPM level.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, TextHelper.lookupText("") + getSource().getSourceType() + TextHelper.lookupText("") + positionId + TextHelper.lookupText("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        adStyle = 2;

        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // Closing the landing page is reported to the listener as onAdClosed, when a
                // listener exists.
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                // 落地页关闭回调
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // A load error is logged with its code and message and counted as a fail stat,
                // then loadNext hands the position to the next source.
                String errMsg = reason + TextHelper.lookupText("") + message;
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + errMsg);
                loadFailStat(errMsg);
                // 广告加载失败回调，获取失败原因
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> feedList) {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));

                // A null or empty result is treated like a load failure.
                if (feedList == null || feedList.size() == 0) {
                    loadFailStat(TextHelper.lookupText(""));
                    loadNext();
                    return;
                }

                // Only the first ad in the list is kept.
                nativeResponse = feedList.get(0);

                // The parsed eCPM becomes this source's current price; outside bidding mode no
                // price is set here.
                if (isBiddingMode()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Every response is wrapped the same way whatever its style type, and no video is
                // preloaded here.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // Loaded is signalled only after nativeAdData exists, since doShow attaches its
                // proxy only when it is set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNoAd(int reason, String message) {
                // No fill takes the same path as a load error.
                String errMsg = reason + TextHelper.lookupText("") + message;
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText("") + errMsg);
                loadFailStat(errMsg);
                // 广告无填充回调
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged and does not undo the loaded state.
                LogUtils.loge(AD_LOG_TAG, TextHelper.lookupText(""));
                // 视频素材加载失败回调
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, TextHelper.lookupText(""));
                // 视频素材加载成功回调
            }
        });
    }

}
