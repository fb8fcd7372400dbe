package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.BaseBiddingLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.StringNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支持服务端竞价的广告加载器基类
 */
public abstract class BiddingAdLoader extends BaseBiddingLoader {
    /**
     * 竞价返回的token
     */
    protected String bidToken;

    protected boolean supportRenderControl;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String statParentId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, statParentId);
    }

    private void logBiddingError(VolleyError iError) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    private void logPreloadResponse(String response) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    private void logPreloadError(VolleyError iError) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    private void onBidFailed(String code, String message) {
        if (!this.isTimeOut) {
            this.loadNext();
            String separator = TextHelper.lookupText("");
            this.loadFailStat(code + separator + message);
            this.sendLossNotice();
        }
    }

    private void failOnUiThread(String code, String message) {
        ThreadUtils.runInUIThread(() -> {
            this.onBidFailed(code, message);
        });
    }

    private void logNoticeResponse(String response) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    private void logNoticeError(VolleyError iError) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    private void logBiddingResponse(String iResponse) {
        String tag = AD_LOG_TAG + TextHelper.lookupText("");
        String message = TextHelper.lookupText("");
        LogUtils.logd(tag, message);
    }

    protected abstract String getBiddingToken();

    protected Object getAdObject() {
        return null;
    }

    protected void applyCsjRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            String key = TextHelper.lookupText("");
            Object requestId = extraInfo.get(key);
            if (requestId instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) requestId);
            }

        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(this.lossNoticeUrlsJson, String.class);
        if (urls != null) {
            Iterator<String> iterator = urls.iterator();

            while (iterator.hasNext()) {
                String url = iterator.next();
                String target = TextHelper.lookupText("");
                String replacement = TextHelper.lookupText("");
                String noticeUrl = url.replace(target, replacement);
                String tag = AD_LOG_TAG + TextHelper.lookupText("");
                String message = TextHelper.lookupText("") + noticeUrl;
                LogUtils.logd(tag, message);
                NetRequest netRequest = StringNetRequest.builder(AdCoreContext.getContext()).Url(noticeUrl).Success((response) -> {
                    this.logBiddingResponse(response);
                }).Fail((iError) -> {
                    this.logBiddingError(iError);
                }).build();
                netRequest.request();
            }
        }

    }

    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrlsJson == null) {
            return;
        }
        if (isBiddingMode()) {
            AdLoader winner = this.winnerAdLoader;
            String sourceName;
            if (winner != null) {
                String sourceType = winner.getSource().getSourceType();
                if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else if (sourceType.equals(TextHelper.lookupText(""))) {
                    sourceName = TextHelper.lookupText("");
                } else {
                    sourceName = "";
                }
            } else {
                sourceName = "";
            }

            List<String> urls = JSON.parseArray(this.lossNoticeUrlsJson, String.class);
            Iterator<String> iterator;
            if (urls != null) {
                iterator = urls.iterator();

                while (iterator.hasNext()) {
                    String url = iterator.next();
                    String resultTarget = TextHelper.lookupText("");
                    String resultValue = TextHelper.lookupText("");
                    String replaced = url.replace(resultTarget, resultValue);
                    String priceTarget = TextHelper.lookupText("");
                    String price = String.valueOf(this.winnerPrice / 1000.0D);
                    String withPrice = replaced.replace(priceTarget, price);
                    String sourceTarget = TextHelper.lookupText("");
                    String noticeUrl = withPrice.replace(sourceTarget, sourceName);
                    String tag = AD_LOG_TAG + TextHelper.lookupText("");
                    String message = TextHelper.lookupText("") + String.valueOf(this.winnerPrice / 1000.0D) + TextHelper.lookupText("") + sourceName;
                    LogUtils.logd(tag, message);
                    String debugTag = AD_LOG_TAG + TextHelper.lookupText("");
                    String debugMessage = TextHelper.lookupText("") + noticeUrl;
                    com.blankj.utilcode.util.LogUtils.dTag(debugTag, debugMessage);
                    NetRequest netRequest = StringNetRequest.builder(AdCoreContext.getContext()).Url(noticeUrl).Success((response) -> {
                        this.logNoticeResponse(response);
                    }).Fail((iError) -> {
                        this.logNoticeError(iError);
                    }).build();
                    netRequest.request();
                }
            }

        }
    }

    @Override
    protected void sendWinNotice() {
        if (winNoticeUrlsJson == null) {
            return;
        }
        if (isBiddingMode()) {
            List<String> urls = JSON.parseArray(this.winNoticeUrlsJson, String.class);
            if (urls != null) {
                Iterator<String> iterator = urls.iterator();

                while (iterator.hasNext()) {
                    String url = iterator.next();
                    String tag = AD_LOG_TAG + TextHelper.lookupText("");
                    String message = TextHelper.lookupText("") + url;
                    LogUtils.logd(tag, message);
                    NetRequest netRequest = StringNetRequest.builder(AdCoreContext.getContext()).Url(url).Success((response) -> {
                        this.logPreloadResponse(response);
                    }).Fail((iError) -> {
                        this.logPreloadError(iError);
                    }).build();
                    netRequest.request();
                }
            }
        }

    }

    @Override
    protected void applyBidPrice() {
        double price = this.biddingPrice / 1000.0D / 100.0D;
        String target = TextHelper.lookupText("");
        String priceText = String.valueOf(price);
        this.bidToken = this.bidToken.replace(target, priceText);
        super.applyBidPrice();
    }

    @Override
    protected void loadAfterInit() {
        if (this.isBiddingMode()) {
            if (TextUtils.isEmpty(this.getBiddingToken())) {
                String code = String.valueOf(504);
                String message = TextHelper.lookupText("");
                this.failOnUiThread(code, message);
            } else {
                BiddingManager.getInstance().requestBid(this.getBiddingToken(), this.sceneAdId, this.positionId, new ICommonRequestListener<BidResponse>() {
                    @Override
                    public void onSuccess(final BidResponse bidResponse) {
                        ThreadUtils.runInUIThread(() -> {
                            this.handleBidResponse(bidResponse);
                        });
                    }

                    private void handleBidResponse(BidResponse bidResponse) {
                        if (BiddingAdLoader.this.isTimeOut) {
                            return;
                        }

                        if (!TextUtils.isEmpty(BiddingAdLoader.this.bidToken = bidResponse.markup)) {
                            try {
                                Double price = Double.parseDouble(bidResponse.price);
                                String winUrls = JSON.toJSONString(bidResponse.winNoticeUrls);
                                String lossUrls = JSON.toJSONString(bidResponse.lossNoticeUrls);
                                BiddingAdLoader.this.onBidResult(BiddingAdLoader.this.bidToken, price, winUrls, lossUrls);
                                return;
                            } catch (Exception e) {
                                // 价格无法解析时按竞价失败处理
                            }
                        }

                        String code = bidResponse.statusCode;
                        String msg = bidResponse.desc;
                        BiddingAdLoader.this.failOnUiThread(code, TextUtils.isEmpty(msg) ? TextHelper.lookupText("") : msg);
                    }

                    @Override
                    public void onFail(String message) {
                        String code = String.valueOf(504);
                        BiddingAdLoader.this.failOnUiThread(code, message);
                    }
                });
            }
        } else {
            this.loadWithoutBidding();
        }

    }

    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(width, height).setUserID(this.makeRewardCallbackUserid()).setMediaExtra(this.makeRewardCallbackExtraData()).setOrientation(1);
        if (this.supportRenderControl) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }

        if (this.getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup container = this.params.getBannerContainer();
            if (container != null) {
                width = container.getWidth();
                height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        return builder.build();
    }

    protected TTAdNative createAdNative() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.context);
        return adNative;
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject adInfo = null;

        try {
            JSONObject information = (JSONObject) this.getAdvertisersInformation();
            if (information != null && information.has(TextHelper.lookupText(""))) {
                String infoKey = TextHelper.lookupText("");
                String defaultValue = TextHelper.lookupText("");
                adInfo = new JSONObject(information.optString(infoKey, defaultValue));
                adInfo.put(TextHelper.lookupText(""), information.optString(TextHelper.lookupText(""), null));
                adInfo.put(TextHelper.lookupText(""), information.optString(TextHelper.lookupText(""), null));
            }
        } catch (Throwable throwable) {
            LogUtils.loge(null, TextHelper.lookupText(""));
            if (this.getAdObject() != null) {
                String className = this.getAdObject().getClass().getName();
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(className);
            }
        } finally {
            if (adInfo != null) {
                this.mStatisticsAdBean.setAdAppName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdDesc(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdTitle(adInfo.optString(TextHelper.lookupText(""), null));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
