/*
 * Base loader for ad sources that may go through a server-side bid before loading. In bidding
 * mode, loadAfterInit asks BiddingManager for a bid, stores the returned markup in bidToken and
 * passes the price and the win and loss URL lists to onBidResult. A bid failure, handled on the UI
 * thread, calls loadNext, records a failure stat and sends loss notices. sendWinNotice,
 * sendLossNotice and biddingS2sHadLoadGetNoAD send one request per stored URL after replacing
 * placeholders. buildAdSlot turns positionId, bidToken and the screen or container size into the
 * SDK AdSlot; outside bidding mode, loading goes straight to loadWithoutBidding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder.
     */
    protected boolean supportRenderControl;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String statParentId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, statParentId);
    }

    private void logBiddingError(VolleyError iError) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    private void logWinNoticeResponse(String response) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    private void logWinNoticeError(VolleyError iError) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    /**
     * Does nothing once isTimeOut is set, so a failure that arrives after the timeout has no
     * effect. Otherwise it moves on to the next loader, records the code and message joined by a
     * looked-up separator, then sends loss notices.
     */
    private void onBidFailed(String code, String message) {
        if (!this.isTimeOut) {
            this.loadNext();
            this.loadFailStat(code + TextHelper.lookupText("") + message);
            this.sendLossNotice();
        }
    }

    /**
     * Posts failure handling to the UI thread, so onBidFailed and the loadNext it calls run there
     * whatever thread reported the failure.
     */
    private void failOnUiThread(String code, String message) {
        ThreadUtils.runInUIThread(() -> {
            this.onBidFailed(code, message);
        });
    }

    private void logNoticeResponse(String response) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    private void logNoticeError(VolleyError iError) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    private void logBiddingResponse(String iResponse) {
        LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText(""));
    }

    /**
     * Token sent to the bid server; if it is empty, loadAfterInit fails with code 504 without
     * making a request.
     */
    protected abstract String getBiddingToken();

    /**
     * Returns null here; when a subclass returns an object, setAdvertisersEvent records that
     * object's class name if parsing fails.
     */
    protected Object getAdObject() {
        return null;
    }

    /**
     * Copies a request id from the ad's extra info into the statistics bean only when the map is
     * non-null and the value is a String.
     */
    protected void applyCsjRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object requestId = extraInfo.get(TextHelper.lookupText(""));
            if (requestId instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) requestId);
            }

        }
    }

    /**
     * After the superclass handles a bid that produced no ad, each loss-notice URL has one
     * placeholder replaced and is requested; responses and errors are only logged.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(this.lossNoticeUrlsJson, String.class);
        if (urls != null) {
            Iterator<String> iterator = urls.iterator();

            while (iterator.hasNext()) {
                String url = iterator.next();
                String noticeUrl = url.replace(TextHelper.lookupText(""), TextHelper.lookupText(""));
                LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText("") + noticeUrl);
                StringNetRequest.builder(AdCoreContext.getContext()).Url(noticeUrl).Success((response) -> {
                    this.logBiddingResponse(response);
                }).Fail((iError) -> {
                    this.logBiddingError(iError);
                }).build().request();
            }
        }

    }

    /**
     * Sends nothing unless a loss URL list was stored and the loader is in bidding mode. The
     * source name comes from the winning loader's source type; it is empty when there is no winner
     * or the type matches none of the listed values.
     */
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
                    // Each URL gets three replacements: a fixed substitution, the winner price and
                    // the source name. The price is winnerPrice divided by 1000 as a double, so
                    // 15000 becomes "15.0".
                    String noticeUrl = url.replace(TextHelper.lookupText(""), TextHelper.lookupText(""))
                            .replace(TextHelper.lookupText(""), String.valueOf(this.winnerPrice / 1000.0D))
                            .replace(TextHelper.lookupText(""), sourceName);
                    LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText("") + String.valueOf(this.winnerPrice / 1000.0D) + TextHelper.lookupText("") + sourceName);
                    com.blankj.utilcode.util.LogUtils.dTag(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText("") + noticeUrl);
                    StringNetRequest.builder(AdCoreContext.getContext()).Url(noticeUrl).Success((response) -> {
                        this.logNoticeResponse(response);
                    }).Fail((iError) -> {
                        this.logNoticeError(iError);
                    }).build().request();
                }
            }

        }
    }

    /**
     * Win notices go to each stored URL unchanged, one request per URL, only in bidding mode and
     * only when a list was stored.
     */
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
                    LogUtils.logd(AD_LOG_TAG + TextHelper.lookupText(""), TextHelper.lookupText("") + url);
                    StringNetRequest.builder(AdCoreContext.getContext()).Url(url).Success((response) -> {
                        this.logWinNoticeResponse(response);
                    }).Fail((iError) -> {
                        this.logWinNoticeError(iError);
                    }).build().request();
                }
            }
        }

    }

    @Override
    protected void applyBidPrice() {
        // biddingPrice is divided by 1000 and then by 100 before it is written into the token, so
        // 250000 becomes 2.5. bidToken must already be non-null here, because replace is called on
        // it.
        double price = this.biddingPrice / 1000.0D / 100.0D;
        this.bidToken = this.bidToken.replace(TextHelper.lookupText(""), String.valueOf(price));
        super.applyBidPrice();
    }

    @Override
    protected void loadAfterInit() {
        if (this.isBiddingMode()) {
            // An empty token fails at once with code 504 on the UI thread instead of requesting a
            // bid.
            if (TextUtils.isEmpty(this.getBiddingToken())) {
                this.failOnUiThread(String.valueOf(504), TextHelper.lookupText(""));
            } else {
                BiddingManager.getInstance().requestBid(this.getBiddingToken(), this.sceneAdId, this.positionId, new ICommonRequestListener<BidResponse>() {
                    @Override
                    public void onSuccess(final BidResponse bidResponse) {
                        // The response is handled on the UI thread, where the timeout flag is
                        // checked before anything is stored.
                        ThreadUtils.runInUIThread(() -> {
                            this.handleBidResponse(bidResponse);
                        });
                    }

                    private void handleBidResponse(BidResponse bidResponse) {
                        if (BiddingAdLoader.this.isTimeOut) {
                            return;
                        }

                        // The markup is assigned to bidToken before the empty check, so an empty
                        // markup still overwrites the earlier token. A non-empty markup with a
                        // parseable price goes to onBidResult with both URL lists serialized to
                        // JSON; an unparseable price falls through to the failure path.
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

                        // The failure uses the server's status code and description, with
                        // looked-up text in place of an empty description.
                        String code = bidResponse.statusCode;
                        String msg = bidResponse.desc;
                        BiddingAdLoader.this.failOnUiThread(code, TextUtils.isEmpty(msg) ? TextHelper.lookupText("") : msg);
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed bid request is reported with code 504 and the listener's
                        // message.
                        BiddingAdLoader.this.failOnUiThread(String.valueOf(504), message);
                    }
                });
            }
        } else {
            this.loadWithoutBidding();
        }

    }

    /**
     * Builds a slot for a single ad with deep link support, vertical orientation, the app screen
     * size as the accepted image size, and the reward callback user id and extra data.
     */
    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(width, height).setUserID(this.makeRewardCallbackUserid()).setMediaExtra(this.makeRewardCallbackExtraData()).setOrientation(TTAdConstant.VERTICAL);
        if (this.supportRenderControl) {
            builder.supportRenderControl();
        }

        // The bid token is attached with withBid only when it is non-empty.
        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }

        // For splash ads, the container's size replaces the screen size when both sides are
        // positive. A container measuring 0×0 falls back to the screen size, and a missing
        // container keeps the size set above.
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

    /**
     * Creates a new TTAdNative from the SDK's ad manager for this loader's context.
     */
    protected TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    /**
     * Reads the advertiser information as a JSONObject, parses one of its string fields as a
     * nested JSON object and adds two more fields to it. It then copies app name, developer name,
     * package name, description and title into the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject adInfo = null;

        try {
            JSONObject information = (JSONObject) this.getAdvertisersInformation();
            if (information != null && information.has(TextHelper.lookupText(""))) {
                adInfo = new JSONObject(information.optString(TextHelper.lookupText(""), TextHelper.lookupText("")));
                adInfo.put(TextHelper.lookupText(""), information.optString(TextHelper.lookupText(""), null));
                adInfo.put(TextHelper.lookupText(""), information.optString(TextHelper.lookupText(""), null));
            }
        } catch (Throwable throwable) {
            LogUtils.loge(null, TextHelper.lookupText(""));
            // Any failure, including a cast failure when the information is not a JSONObject or
            // invalid nested JSON, is logged, and the ad object's class name is recorded when one
            // exists.
            if (this.getAdObject() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(this.getAdObject().getClass().getName());
            }
        } finally {
            // The finally block writes whatever adInfo holds, so the fields are still recorded
            // when a put failed after the nested object was parsed.
            if (adInfo != null) {
                this.mStatisticsAdBean.setAdAppName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdDesc(adInfo.optString(TextHelper.lookupText(""), null));
                this.mStatisticsAdBean.setAdTitle(adInfo.optString(TextHelper.lookupText(""), null));
            }
        }
    }

    /**
     * Loaders built on this class report that eCPM can be calculated.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
