/*
 * Adds server-side bidding to AdLoader. In bidding mode, once a bid arrives, onBidResult records
 * the price and notice URLs and then runs loadAd; otherwise loadWithoutBidding calls loadAd
 * directly. When a position picks its winner, notifyWinner has the winner send its win notice, and
 * every other loader keeps the winner and its price and sends its loss notice.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.tool.network.AccountHelper;

/**
 * 可走服务端竞价的加载器：竞价模式先取得出价再加载广告，否则直接加载；展示时向竞价方发出竞胜或竞败通知
 */
public abstract class BaseBiddingLoader extends AdLoader {

    protected final Application application;
    protected String sceneAdId;
    protected boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected double biddingPrice;
    protected String winNoticeUrlsJson;
    protected String lossNoticeUrlsJson;
    protected AdLoader winnerAdLoader;
    protected double winnerPrice;
    private boolean biddingMode;

    protected BaseBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, adListener, params, positionId);
        // The application context is stored as an Application; a context whose application context
        // isn't an Application would throw here.
        application = (Application) context.getApplicationContext();
    }

    /**
     * 广告联盟加载广告
     */
    protected abstract void loadAd();

    protected abstract void sendWinNotice();

    protected abstract void sendLossNotice();

    @Override
    public void load() {
        // Read from the target worker before loading, so setTargetWorker must come before load for
        // makeRewardCallbackExtraData to return a key; otherwise it is null.
        sceneAdId = getTargetWorker() == null ? null : getTargetWorker().getNormalCacheKey();
        super.load();
    }

    @Override
    public void show(Activity activity) {
        // The advertiser event hook runs before the base show marks the loader shown and calls
        // doShow.
        setAdvertisersEvent();
        super.show(activity);
    }

    public void setBiddingMode() {
        biddingMode = true;
    }

    protected boolean isBiddingMode() {
        return biddingMode;
    }

    protected void loadWithoutBidding() {
        loadAd();
    }

    /**
     * 取得出价：以出价为 ecpm，带上出价去加载广告
     */
    protected void onBidResult(String bidToken, Double price, String winNoticeUrlsJson, String lossNoticeUrlsJson) {
        biddingPrice = price;
        // price is unboxed, so a null price throws before anything is stored. The bid becomes the
        // comparison ecpm: a bid of 8.0 makes both biddingPrice and ecpm 8.0.
        ecpm = price;
        this.winNoticeUrlsJson = winNoticeUrlsJson;
        this.lossNoticeUrlsJson = lossNoticeUrlsJson;
        // applyBidPrice runs before loadAd, so a subclass can put the price into its ad request.
        applyBidPrice();
        loadAd();
    }

    protected void applyBidPrice() {
    }

    /**
     * 竞价取得出价后广告联盟没有返回广告
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    @Override
    public void notifyWinner(AdLoader winner) {
        // This overrides the base version, so biddingECPMLoss is not called here. Losses go
        // through sendLossNotice with winnerAdLoader and winnerPrice already set; a winner at ecpm
        // 3.5 leaves winnerPrice at 3.5.
        if (winner == this) {
            sendWinNotice();
        } else {
            winnerAdLoader = winner;
            winnerPrice = winner.getEcpm();
            sendLossNotice();
        }
    }

    /**
     * 本广告源没有广告，广告位换下一个
     */
    protected void loadNext() {
        // A non-null lossNoticeUrlsJson, set by onBidResult, shows that a bid came back before the
        // source returned no ad.
        if (isBiddingMode() && lossNoticeUrlsJson != null) {
            biddingS2sHadLoadGetNoAD();
        }
        super.loadNext();
    }

    protected String makeRewardCallbackUserid() {
        // The reward callback user id is the account token.
        return AccountHelper.getToken();
    }

    protected String makeRewardCallbackExtraData() {
        return sceneAdId;
    }

    /**
     * 信息流广告以插屏的样式展示在页面上，关闭时通知关闭
     */
    protected void renderNativeInteraction(Activity activity) {
        // Returns quietly when there is no loaded ad, activity, params or render factory.
        if (nativeAdData == null || activity == null || params == null || params.getCusStyleRenderFactory() == null) {
            return;
        }
        // Rendered with no parent container, since the view goes into a dialog instead.
        INativeAdRender render = wrapperRender(params.getCusStyleRenderFactory().getNativeAdRender(adStyle, activity, null, nativeAdData));
        render.setNativeData(nativeAdData);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(render.getAdContainer());
        // Closing the dialog in any way reports onAdClosed.
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
    }
}
