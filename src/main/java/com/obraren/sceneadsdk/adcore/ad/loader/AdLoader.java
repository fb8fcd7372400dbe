/*
 * Base for one ad source on one ad position. It holds the context, source, config entry, listener
 * and request params, plus the pricing, cache and bidding state that ad workers read. The usual
 * order is load, which runs the subclass's loadAfterInit, then show, which marks the loader as
 * shown before calling doShow. A price reaches ecpm through setCurADSourceEcpmPrice, notifyWinner
 * tells losing loaders which loader won, and renderNativeView puts a loaded native ad into the
 * container held by the params.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.UUID;

/**
 * 一个广告源的一个广告位的加载器，各广告联盟继承它
 */
public abstract class AdLoader {

    protected final Context context;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String positionId;
    /**
     * Set by subclasses once a native ad loads; destroy clears it, after which renderNativeView
     * does nothing.
     */
    protected NativeAd nativeAdData;
    protected int adStyle;
    /**
     * The price used to compare loaders; it stays 0 until a subclass sets it through
     * setCurADSourceEcpmPrice or a bid.
     */
    protected double ecpm;
    protected int priorityS;
    protected int weightL;
    protected int cacheExpireTime;
    private long cacheTime;
    private boolean adCodeSharePoolCache;
    private boolean highEcpmPoolCache;
    private AdWorker targetWorker;
    /**
     * Random for each instance, so two loaders for the same position still have distinct session
     * ids.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Set on the first show and never cleared here, so a loader that has been shown stays marked.
     */
    private boolean hasTransferShow;
    private boolean vADPosIdRequest;
    private int impressionOrder;
    private int cacheQuoteCount;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.positionId = positionId;
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    public void load() {
        loadAfterInit();
    }

    public void show(Activity activity) {
        // Set before doShow runs, so any code reached from doShow already sees the loader as
        // shown.
        hasTransferShow = true;
        doShow(activity);
    }

    public void destroy() {
        // Drops only the native ad reference; the prices, flags and cache state stay as they are.
        nativeAdData = null;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * 广告位类型（AdTypeCodes）
     */
    public int getPositionType() {
        return positionConfigItem.getAdType();
    }

    public String getSessionId() {
        return sessionId;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * 缓存的都是加载成功的加载器
     */
    public AdLoader getSucceedLoader() {
        return this;
    }

    /**
     * 已展示过的不再从缓存取出
     */
    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isSupportCache() {
        return true;
    }

    public void setVADPosIdRequest() {
        vADPosIdRequest = true;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public AdLoader toCache() {
        return this;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * 缓存有效期，分钟
     */
    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    public void setAdCodeSharePoolCache() {
        adCodeSharePoolCache = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    /**
     * 广告位要展示 winner（可能是自己）；竞价的加载器据此发出竞胜或竞败通知
     */
    public void notifyWinner(AdLoader winner) {
        // By default this reacts only to a loss: when another loader wins, biddingECPMLoss
        // receives that winner, and a win does nothing here.
        if (winner != this) {
            biddingECPMLoss(winner);
        }
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * 用参数里的样式工厂渲染信息流广告，放进参数的容器
     */
    protected void renderNativeView() {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        // Returns quietly when there is no loaded ad, no params or container, or no render
        // factory. The container is null whenever params is null, so the later params call is
        // never reached with null params.
        if (nativeAdData == null || container == null || params.getCusStyleRenderFactory() == null) {
            return;
        }
        // wrapperRender lets a subclass decorate the render before it receives the data.
        INativeAdRender render = wrapperRender(params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, container, nativeAdData));
        render.setNativeData(nativeAdData);
        // The container is cleared first, so it ends up holding only this ad's view.
        container.removeAllViews();
        container.addView(render.getAdContainer());
    }

    // 各广告联盟加载器用到的：日志标签、广告源价格、统计与回调

    protected static final String AD_LOG_TAG = "AdLoader";
    protected Double curADSourceEcpmPrice;
    /**
     * Created along with the loader before the constructor body runs, so getStatisticsAdBean has a
     * bean from the start unless a subclass replaces it.
     */
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    /**
     * 广告源给出的价格（元），也是展示时比价用的 eCPM
     */
    protected void setCurADSourceEcpmPrice(double price) {
        // The source's price doubles as the comparison ecpm; a price of 12.5 gives ecpm 12.5.
        curADSourceEcpmPrice = price;
        ecpm = price;
    }

    /**
     * 这个广告源没有广告：告诉调用方
     */
    protected void loadNext() {
        if (adListener != null) {
            // Reports through onAdFailed, naming the position id; for position "1001" the message
            // is "no ad from 1001".
            adListener.onAdFailed("no ad from " + getPositionId());
        }
    }

    /**
     * Both stat hooks only log at error level under AD_LOG_TAG here.
     */
    protected void loadFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, msg);
    }

    protected void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, msg);
    }

    /**
     * By default a loader has no source type, is not a video, does no eCPM calculation, gives no
     * advertiser info and uses empty reward callback user id and extra data; subclasses override
     * what they need.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    protected void biddingECPMLoss(AdLoader winner) {
    }

    protected String makeRewardCallbackUserid() {
        return "";
    }

    protected String makeRewardCallbackExtraData() {
        return "";
    }
}
