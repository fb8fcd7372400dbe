/*
 * Turns ad lifecycle data from StatisticsAdBean, AdPosStatisticsBean and StatisticsReportBean into
 * JSON events and hands them to StatisticsController for recording. Each public static report
 * method builds an event object with the fill helpers and adds the bean's own extra event data
 * through mergeEventData. It then passes the object to the lazily created singleton's upload or
 * saveEvent. Both run buildPayload, which starts from a device and app parameter map captured once
 * when the singleton is built and adds network, city and timestamp on every call. upload also
 * forwards two particular event names to the third-party statistics from ThirdPartyFactory, while
 * saveEvent only records, and load results of one strategy type are filtered through the static
 * codeMessages table before upload.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigCenter;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdPosStatisticsBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsReportBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdCore;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据上报
 */
public class AdStatisticsReporter {

    /**
     * Public and non-final, so any code can change the tag used by every debug log line in this
     * class, at any time.
     */
    public static String logTag = com.quavafen.template.TextHelper.lookupText("");

    /**
     * Device and app parameters built once in the constructor and wrapped unmodifiable.
     * buildPayload copies them into a fresh JSONObject for each event, so per-event puts never
     * reach this map. Because the map is captured once, values such as the app version, screen
     * size or product id reflect the moment the singleton was first used, not the moment of each
     * report.
     */
    private final Map<String, Object> baseParams;

    /**
     * 状态码与描述的映射
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Each code maps to the message text that isCodeMatched accepts for it. A message may hold
        // several accepted texts joined by the separator that isCodeMatched splits on, and an
        // empty message accepts any text. Map keys are unique, so putting a code a second time
        // would replace its earlier message rather than add another accepted text.
        codeMessages.put(310001, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(40021, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(40006, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(40004, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(40003, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(20001, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(6000, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(5004, com.quavafen.template.TextHelper.lookupText(""));
        codeMessages.put(200, "");
    }

    /**
     * Private, so only SingletonHolder creates the instance. Building baseParams here reads
     * SceneAdCore.getContext(), so the core context must already be set when the first report
     * method runs.
     */
    private AdStatisticsReporter() {
        baseParams = buildBaseParams();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when getInstance first touches this class,
     * and class initialisation runs once even when several threads report at the same moment.
     */
    private static final class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String eventName, JSONObject jsonObject) {
        // Goes through saveEvent, so the event is recorded but never forwarded to the third-party
        // statistics, whatever its name.
        getInstance().saveEvent(eventName, jsonObject);
    }

    /**
     * 上报广告详情数据
     */
    public static void reportAdDetail(AdPosStatisticsBean adStats) {
        JSONObject adEvent = new JSONObject();
        try {
            // fillAdInfo runs first and throws on failure, so a JSONException there also skips the
            // detail type and content puts below.
            fillAdInfo(adStats, adEvent);
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getDetailType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getDetailContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The save sits outside the try, so after a failing put the partly filled object is still
        // saved. The event then arrives missing its later fields rather than being dropped.
        getInstance().saveEvent(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告基本信息
     */
    public static void reportAdBasic(AdPosStatisticsBean adStats) {
        JSONObject adEvent = new JSONObject();
        try {
            // Carries only the three position identifiers, without fillAdInfo, and like
            // reportAdDetail it is saved even when one of these puts fails.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getPositionId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告提交
     */
    public static void reportAdSubmit(AdPosStatisticsBean adStats) {
        JSONObject adEvent = new JSONObject();
        try {
            // Shares fillAdInfo with reportAdDetail, then adds the submit type, code and message
            // taken from the bean; saved through saveEvent like the other AdPosStatisticsBean
            // reports.
            fillAdInfo(adStats, adEvent);
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getSubmitType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getSubmitCode());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getSubmitMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().saveEvent(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告点击
     */
    public static void reportAdClick(StatisticsAdBean adStats) {
        // A null bean reports nothing at all; the other report methods that open with this check
        // behave the same way.
        if (adStats == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            // fillBeanInfo catches its own JSONException, so a failure inside it does not stop the
            // click-specific fields below from being written.
            fillBeanInfo(adStats, adEvent);

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getUnitRequestNum());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getUnitRequestType());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getFinishRequestTime());

            // The pool position id is only written when present, so the key is absent rather than
            // null for ads that did not come from a pool.
            if (adStats.getAdpoolAdposId() != null) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdpoolAdposId());
            }
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdClickTake());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.isInstall());

            // Merged after all built-in fields, so the bean's custom event data is combined with
            // everything already put above.
            mergeEventData(adEvent, adStats);

            // Unlike reportAdDetail, the upload sits inside the try, so a JSONException from any
            // put in this method drops the whole click event.
            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告关闭
     */
    public static void reportAdClose(StatisticsAdBean adStats) {
        if (adStats == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adStats, adEvent);

            // Same shape as reportAdClick without the pool id and the install flag; the close
            // duration is its only timing field beyond the request times.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getUnitRequestNum());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getUnitRequestType());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdCloseTake());

            mergeEventData(adEvent, adStats);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充资源位相关字段
     */
    private static void fillPositionInfo(StatisticsAdBean adStats, JSONObject adEvent) {
        // Catches JSONException itself and stops at the failing put, so callers get every field
        // written before it and never see the exception.
        try {
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getPositionId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosDbId());
            // With a virtual position id present, that id and its name fill the two keys below;
            // otherwise the real position id and name fill them. For example an empty vAdPosId
            // with adPosId "123" writes "123" there, while vAdPosId "v9" writes "v9". The real
            // name is written again after the branch in both cases.
            String vAdPosId = adStats.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosId());
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosName());
            } else {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), vAdPosId);
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getvAdPosName());
            }
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosName());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPositionType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPositionTypeName());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getShowLimit());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getEcpmLimit());
            // Config status and group-package support are read from global SDK state at the time
            // of the call, not from the bean.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), AdConfigCenter.getInstance().getConfigStatus());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), SceneAdCore.getParams().isSupportGroupPackages());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getLoadMode());

            // Request ids are optional: a null or empty id leaves its key out entirely.
            if (!TextUtils.isEmpty(adStats.getCsjRequestId())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(adStats.getPlacementRequestId())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getPlacementRequestId());
            }

            // IP and city come from the logged-in WeChat user record. If the user service is not
            // registered or holds no user info, both keys are left out; a null IP or city passed
            // to put removes that key instead of storing null.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();

                    String currentCity = wxUserInfo.getCurrentCity();
                    adEvent.put(com.quavafen.template.TextHelper.lookupText(""), currentIp);
                    adEvent.put(com.quavafen.template.TextHelper.lookupText(""), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报触发曝光
     */
    public static void reportAdImpression(StatisticsAdBean adStats, int resultCode, String resultMsg) {
        if (adStats == null) return;

        JSONObject adEvent = new JSONObject();

        try {
            fillBeanInfo(adStats, adEvent);

            // The caller's resultCode and resultMsg are written as given, before the impression
            // fields taken from the bean.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), resultCode);
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), resultMsg);

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getImpressionType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getImpressionOrder());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getFinishRequestTime());

            if (adStats.getAdpoolAdposId() != null) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdpoolAdposId());
            }
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdImpressionTake());
            // -1.0 marks an unknown pool-cached eCPM; in that case the key is omitted instead of
            // carrying the marker value.
            if (adStats.getAdPoolCachePlacementEcpm() != -1.0) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPoolCachePlacementEcpm());
            }

            // Today's and total impression counts are copied from the bean unchanged.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getTodayImpTimes());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getTotalImpTimes());

            mergeEventData(adEvent, adStats);

            // The event name is chosen by resultCode: 200 takes the first upload call and any
            // other code the second, with the same payload in both.
            if (resultCode == 200) {
                getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
            } else {
                getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告安装
     */
    public static void reportAdInstall(StatisticsAdBean adState) {
        if (adState == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adState, adEvent);

            // Same fields as reportAdClick, including the click duration, the optional pool id and
            // the install flag, sent under the install event name.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestNum());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestType());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            if (adState.getAdpoolAdposId() != null) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdpoolAdposId());
            }
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdClickTake());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.isInstall());

            mergeEventData(adEvent, adState);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告请求结果数据
     */
    public static void reportAdRequest(StatisticsAdBean adState, int resultCode) {
        if (adState == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adState, adEvent);

            // Records the request timing and the caller's resultCode; unlike reportAdLoadResult no
            // result message is included.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), resultCode);

            mergeEventData(adEvent, adState);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告开始
     */
    public static void reportAdStart(StatisticsAdBean adState) {
        if (adState == null) return;
        JSONObject adEvent = new JSONObject();

        // No try block is needed: fillBeanInfo handles its own JSONException and mergeEventData
        // declares none, so no checked exception can stop the upload once the bean is non-null.
        fillBeanInfo(adState, adEvent);

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告结束
     */
    public static void reportAdFinish(StatisticsAdBean adState) {
        if (adState == null) return;
        JSONObject adEvent = new JSONObject();

        // Same steps as reportAdStart; only the upload call's event-name lookup is its own.
        fillBeanInfo(adState, adEvent);

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告准备结束
     */
    public static void reportAdReady(StatisticsAdBean adState) {
        if (adState == null) return;
        JSONObject adEvent = new JSONObject();

        // Same steps as reportAdStart with its own event-name lookup, so no timing or result
        // fields are added.
        fillBeanInfo(adState, adEvent);

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告结束
     */
    public static void reportAdEnd(StatisticsAdBean adState) {
        if (adState == null) return;
        JSONObject adEvent = new JSONObject();

        // Same payload as reportAdFinish and reportAdStart; only the upload call's event-name
        // lookup differs in the source.
        fillBeanInfo(adState, adEvent);

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报广告激励关闭
     */
    public static void reportRewardClose(StatisticsAdBean adState) {
        if (adState == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adState, adEvent);

            // Reward-close event: request counters and times plus the reward-close duration, then
            // custom data; a failing put drops the whole event.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestNum());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestType());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRewardCloseTake());

            mergeEventData(adEvent, adState);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告激励
     */
    public static void reportRewardEarned(StatisticsAdBean adState) {
        if (adState == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adState, adEvent);

            // Same layout as reportRewardClose, with the reward duration in place of the close
            // duration.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestNum());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getUnitRequestType());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRewardTake());

            mergeEventData(adEvent, adState);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告加载结果
     */
    public static void reportAdLoadResult(StatisticsAdBean adState, int resultCode, String resultMsg) {
        if (adState == null) {
            return;
        }

        // Beans not flagged as real source requests are never uploaded. In debug builds their
        // would-be fields are logged instead, wrapped together with a fixed label, and the method
        // returns either way.
        if (!adState.isSourceRequestUpload()) {
            if (SceneAdCore.isDebug()) {
                try {
                    //非真实请求埋点
                    JSONObject unRealItem = new JSONObject();
                    // This debug object gets no mergeEventData, so the log shows only the built-in
                    // fields, not the bean's custom event data.
                    fillBeanInfo(adState, unRealItem);

                    unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), resultCode);
                    unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), resultMsg);

                    unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
                    unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

                    unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());

                    JSONObject json = new JSONObject();
                    json.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
                    json.put(com.quavafen.template.TextHelper.lookupText(""), unRealItem);

                    LogUtils.logd(logTag, JsonUtils.formatJson(json.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        // Only beans whose strategy type equals this value go through the filtering below; every
        // other type goes straight to the upload. getStgType() is called on directly, so it must
        // be non-null here.
        if (adState.getStgType().equals(com.quavafen.template.TextHelper.lookupText(""))) {
            // A matching priority only logs one line and then falls through to the upload, without
            // consulting isCodeMatched.
            if (com.quavafen.template.TextHelper.lookupText("").equals(adState.getPriority())) {
                LogUtils.logi(logTag, com.quavafen.template.TextHelper.lookupText(""));
            } else {
                //在配置的判断内
                boolean matched = isCodeMatched(resultCode, resultMsg);
                // For this strategy type, a code absent from codeMessages or present with a
                // message it does not accept is dropped; debug builds log the fields first.
                if (!matched) {
                    //不需要上报
                    if (SceneAdCore.isDebug()) {
                        try {
                            //非需要上报
                            JSONObject unRealItem = new JSONObject();
                            fillBeanInfo(adState, unRealItem);

                            unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), resultCode);
                            unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), resultMsg);

                            unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
                            unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

                            unRealItem.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());

                            JSONObject json = new JSONObject();
                            json.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
                            json.put(com.quavafen.template.TextHelper.lookupText(""), unRealItem);

                            LogUtils.logd(logTag, JsonUtils.formatJson(json.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    return;
                }
            }
        }

        // Reached for real requests that passed the filter above; the upload sits inside the try,
        // so a failing put drops the event.
        JSONObject adEvent = new JSONObject();
        try {
            fillBeanInfo(adState, adEvent);

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), resultCode);
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), resultMsg);

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());

            mergeEventData(adEvent, adState);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告缓存状态
     */
    public static void reportAdCacheState(StatisticsAdBean seedAdStats, long currentTime) {
        // There is no null check, so seedAdStats must be non-null. It uses fillPositionInfo rather
        // than fillBeanInfo and writes its own selection of request and cache fields.
        JSONObject adEvent = new JSONObject();
        try {
            // adInteractObj is the same object as adEvent, so every put made through it lands in
            // the event that is merged and uploaded below.
            JSONObject adInteractObj = adEvent;
            fillPositionInfo(seedAdStats, adInteractObj);
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getSourceId());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getPlacementId());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getStgId());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getStgName());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCrowdId());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getAdModule());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getAdModuleName());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getStgType());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getAdEcpm());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getAdEcpmReveal());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getFillCount());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getUnitRequestNum());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getUnitRequestType());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getPriority());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getWeight());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getStratifyBestWaiting());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getStartRequestTime());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getFinishRequestTime());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), currentTime);//缓存时长
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getSessionId());

            // The cached placement and the current placement are reported side by side, each eCPM
            // omitted when it holds the -1.0 unknown marker.
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCachePlacementId());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCacheSourceId());
            if (seedAdStats.getCachePlacementEcpm() != -1.0) {
                adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCachePlacementEcpm());
            }
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCachePlacementPriority());

            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCurrentPlacementId());
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCurrentSourceId());

            if (seedAdStats.getCurrentPlacementEcpm() != -1.0) {
                adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCurrentPlacementEcpm());
            }
            adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCurrentPlacementPriority());

            // The cache duration is only sent when positive, so zero or negative values leave the
            // key out.
            if (seedAdStats.getCacheTake() > 0) {
                adInteractObj.put(com.quavafen.template.TextHelper.lookupText(""), seedAdStats.getCacheTake());
            }

            mergeEventData(adEvent, seedAdStats);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告竞胜通知
     */
    public static void reportAdWin(StatisticsAdBean adStats) {
        if (adStats == null) return;

        JSONObject adEvent = new JSONObject();
        try {
            // Like reportAdImpression without the result code, message and impression counts, and
            // using the win-specific pool eCPM with the same -1.0 omission rule.
            fillBeanInfo(adStats, adEvent);
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getImpressionType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getImpressionOrder());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getFinishRequestTime());

            if (adStats.getAdpoolAdposId() != null) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdpoolAdposId());
            }

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdImpressionTake());

            if (adStats.getWinAdPoolCachePlacementEcpm() != -1.0) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getWinAdPoolCachePlacementEcpm());
            }

            mergeEventData(adEvent, adStats);

            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查当前的状态码与预设状态码是否匹配
     */
    private static boolean isCodeMatched(int resultCode, String resultMsg) {
        // Worked case: if a code's stored message is texts A and B joined by the separator,
        // resultMsg A or B returns true and C falls through to false. If the stored message is
        // just A, only an exact A matches, and a code missing from the table always returns false.
        if (codeMessages.containsKey(resultCode)) {
            String message = codeMessages.get(resultCode);
            // An empty stored message accepts any resultMsg, null included, since resultMsg is
            // never inspected on this path.
            if (TextUtils.isEmpty(message)) {
                return true;
            } else if (message != null) {
                if (message.contains(com.quavafen.template.TextHelper.lookupText(""))) {
                    // String.split takes a regular expression, so the separator is read as a
                    // pattern, and trailing empty pieces are dropped from the result.
                    String[] msgs = message.split(com.quavafen.template.TextHelper.lookupText(""));
                    for (String msg : msgs) {
                        if (msg.equals(resultMsg)) return true;
                    }
                } else {
                    return message.equals(resultMsg);
                }
            }
        }

        return false;
    }

    /**
     * 上报对象
     */
    public static void reportBean(StatisticsReportBean obj) {
        // Serialises with fastjson, letting a JsonFieldFilter built from the bean's runtime class
        // choose the fields, then reparses the text into an org.json object for upload. obj must
        // be non-null because getClass() is called on it, and a reparse failure drops the event
        // after printing the stack trace.
        String jsonStr = JSON.toJSONString(obj, new JsonFieldFilter(obj.getClass()));
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告数据相关字段
     */
    private static void fillAdInfo(AdPosStatisticsBean adStats, JSONObject adObj) throws JSONException {
        // Declares JSONException instead of catching it, so a failed put stops here and the
        // caller's catch decides the outcome; both callers still save the partial object.
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosId());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getPositionId());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosDbId());

        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosName());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPositionType());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPositionTypeName());

        // Same virtual-position rule as fillPositionInfo: an empty virtual id falls back to the
        // real id and name under the same two keys.
        if (TextUtils.isEmpty(adStats.getVirtualAdPosId())) {
            adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosId());
            adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdPosName());
        } else {
            adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getVirtualAdPosId());
            adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getVirtualAdPosName());
        }

        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getShowLimit());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getEcpmLimit());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStgId());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getStgName());

        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdModule());
        adObj.put(com.quavafen.template.TextHelper.lookupText(""), adStats.getAdModuleName());
    }

    /**
     * 上报配置结果
     */
    public static void reportConfigResult(StatisticsAdBean adState) {
        JSONObject adEvent = new JSONObject();
        try {
            // No null check on adState. The catch closes before mergeEventData and upload, so a
            // failing put still uploads whatever fields were written before it.
            fillPositionInfo(adState, adEvent);

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgType());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgName());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getCrowdId());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdModule());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdModuleName());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getConfigResultCode());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getConfigResultMessage());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 上报配置拉取耗时
     */
    public static void reportConfigLoad(StatisticsAdBean adState) {
        JSONObject adEvent = new JSONObject();
        try {
            // Carries only timing, the config result code and the global config flags, with no
            // position fields; like reportConfigResult it uploads even after a failing put.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStartRequestTime());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFinishRequestTime());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdRequestTake());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getConfigResultCode());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), AdConfigCenter.getInstance().getConfigStatus());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), SceneAdCore.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mergeEventData(adEvent, adState);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    private JSONObject buildPayload(String eventName, JSONObject eventParams) throws JSONException {
        // Starts from a copy of baseParams so per-event puts never reach the shared map. The
        // layers are base device data, then network type, city and timestamp, then the event's
        // fields, then three fields written after the merge. Since put replaces an existing key,
        // those last three win over same-named keys that the merge places in baseObj.
        JSONObject baseObj = new JSONObject(baseParams);

        // networkTypeName is dereferenced in the equals call below, so it must be non-null; the
        // city lookup likewise needs ISdkConfigService to be registered.
        String networkTypeName = NetworkTypeHelper.getNetworkTypeName(SceneAdCore.getContext());
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), networkTypeName);
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), ModuleService.getService(ISdkConfigService.class).getCity());

        // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss followed by fractional
        // seconds, as text rather than a number.
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeJSONObject(eventParams, baseObj);

        // A boolean derived by comparing the network type name with one fixed name.
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), networkTypeName.equals(com.quavafen.template.TextHelper.lookupText("")));
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), networkTypeName);
        baseObj.put(com.quavafen.template.TextHelper.lookupText(""), true);

        // Debug logging only: event names with a certain prefix log just the event's own fields,
        // all others log the full payload.
        if (SceneAdCore.isDebug()) {
            JSONObject json = new JSONObject();
            if (eventName.startsWith(com.quavafen.template.TextHelper.lookupText(""))) {
                json.put(eventName, eventParams);
            } else {
                json.put(eventName, baseObj);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(json.toString()));
        }

        return baseObj;
    }

    /**
     * 填充广告请求相关字段值
     */
    private static void fillBeanInfo(StatisticsAdBean adState, JSONObject adEvent) {
        // Runs fillPositionInfo first, so every event built with this helper also carries the
        // position, config and user fields.
        fillPositionInfo(adState, adEvent);
        try {
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getSourceId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getPlacementId());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getMediation());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getMediationId());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgName());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getCrowdId());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdModule());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdModuleName());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getStgType());
            // -1 means no best-waiting value, and the key is then left out.
            long bestWaiting = adState.getStratifyBestWaiting();
            if (bestWaiting != -1) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), bestWaiting);
            }

            if (!TextUtils.isEmpty(adState.getAderIds())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAderIds());
            }

            //广告信息
            if (!TextUtils.isEmpty(adState.getAdAppName())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdAppName());
            }

            if (!TextUtils.isEmpty(adState.getAdAppPackageName())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(adState.getAdAppDeveloperName())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(adState.getAdReflectionAbnormalClassName())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(adState.getAdvertiser())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdvertiser());
            }

            if (!TextUtils.isEmpty(adState.getAdTitle())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdTitle());
            }

            if (!TextUtils.isEmpty(adState.getAdDesc())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdDesc());
            }

            if (!TextUtils.isEmpty(adState.getAdIcon())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdIcon());
            }

            if (!TextUtils.isEmpty(adState.getAdImage())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdImage());
            }

            // Only a null promotion eCPM is skipped; any other value is written as is.
            if (adState.getPromotionPrdEcpm() != null) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getPromotionPrdEcpm());
            }

            // eCPM and revealed eCPM are written unconditionally, with no -1.0 check like the one
            // used for pool and cache eCPMs.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdEcpm());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdEcpmReveal());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdType());
            String adStyleName = adState.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adStyleName);
            }
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdStyle());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdMode());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getPriority());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getWeight());

            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getSessionId());
            if (!TextUtils.isEmpty(adState.getSourceSessionId())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getSourceSessionId());
            }

            // The version code is only written when the version name is non-empty, so the two keys
            // normally appear together or not at all.
            if (!TextUtils.isEmpty(adState.getAdSdkVersionName())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdSdkVersionCode());
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getAdSdkVersionName());
            }

            // Likewise the fill type is written only together with a non-empty fill position.
            if (!TextUtils.isEmpty(adState.getFillAdpos())) {
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFillType());
                adEvent.put(com.quavafen.template.TextHelper.lookupText(""), adState.getFillAdpos());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 合并自定义数据到JSON对象中
     */
    private static void mergeEventData(JSONObject adEvent, StatisticsAdBean adState) {
        // Beans with no custom event data leave adEvent exactly as the caller built it.
        if (adState.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJSONObject(adState.getEventDataJsonObject(), adEvent);
        }
    }

    /**
     * 上报广告位数据
     */
    public static void reportAdPosEvent(StatisticsAdBean statistics) {
        JSONObject adEvent = new JSONObject();
        try {
            // No null check on statistics. Sends only the position id, session id and the global
            // config flags, plus any custom event data.
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), statistics.getAdPosId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), statistics.getSessionId());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), AdConfigCenter.getInstance().getConfigStatus());
            adEvent.put(com.quavafen.template.TextHelper.lookupText(""), SceneAdCore.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mergeEventData(adEvent, statistics);

        getInstance().upload(com.quavafen.template.TextHelper.lookupText(""), adEvent);
    }

    /**
     * 获取sessionId
     */
    public static String newSessionId() {
        // Thin delegate to SceneUtil.newSessionId, exposed here for callers that build beans for
        // these reports.
        return SceneUtil.newSessionId();
    }

    private Map<String, Object> buildBaseParams() {
        // Called once, from the constructor. Each section degrades instead of failing: a null OS
        // release or empty model gets a fallback, a package lookup failure leaves the version keys
        // out, a display failure falls back to DisplayMetrics, and an empty Android ID leaves its
        // keys out.
        final Map<String, Object> map = new HashMap<>();

        {
            map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
            map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));

            String androidSystemVer = Build.VERSION.RELEASE;
            // A null release is replaced by a fallback before being written by the next two puts.
            androidSystemVer = androidSystemVer == null ? com.quavafen.template.TextHelper.lookupText("") : androidSystemVer;

            map.put(com.quavafen.template.TextHelper.lookupText(""), androidSystemVer);
            map.put(com.quavafen.template.TextHelper.lookupText(""), androidSystemVer);

            map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getManufacturer());
            map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getManufacturer());

            map.put(com.quavafen.template.TextHelper.lookupText(""), Build.BRAND);

            String model = Build.MODEL;
            // A null or empty model gets a fallback value; otherwise surrounding whitespace is
            // trimmed before both puts.
            if (TextUtils.isEmpty(model)) {
                map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
                map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
            } else {
                map.put(com.quavafen.template.TextHelper.lookupText(""), model.trim());
                map.put(com.quavafen.template.TextHelper.lookupText(""), model.trim());
            }

            // Any exception here, including a missing package, is swallowed, so the three version
            // entries are simply absent from every event.
            try {
                String packageName = SceneAdCore.getContext().getPackageName();
                PackageInfo packageInfo = SceneAdCore.getContext().getPackageManager().getPackageInfo(packageName, 0);

                map.put(com.quavafen.template.TextHelper.lookupText(""), packageInfo.versionName);
                map.put(com.quavafen.template.TextHelper.lookupText(""), packageInfo.versionCode);
                map.put(com.quavafen.template.TextHelper.lookupText(""), packageInfo.versionName);
            } catch (Exception e) {
                // ignore
            }

            // The DisplayMetrics size is both the starting value and the fallback if anything in
            // the try below throws.
            final DisplayMetrics displayMetrics = SceneAdCore.getContext().getResources().getDisplayMetrics();

            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            Display display;
            try {
                // The system service result is cast to WindowManager; a failing lookup or cast
                // lands in the catch, which writes the unadjusted DisplayMetrics size.
                display = ((WindowManager) SceneAdCore.getContext().getSystemService(com.quavafen.template.TextHelper.lookupText(""))).getDefaultDisplay();
                int rotation = display.getRotation();

                // 老版本系统，如果手机支持虚拟按键，那这里计算出来的就是去掉虚拟按键后的高度，这里先按这个处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // On API 17 and above getRealSize replaces the metrics size with the full
                    // display size.
                    Point point = new Point();
                    display.getRealSize(point);

                    width = point.x;
                    height = point.y;
                }

                // Rotation is passed along with the size so StatisticsDataAUtils can derive width
                // and height for the natural orientation; each dimension is written by two puts.
                map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getNaturalWidth(rotation, width, height));
                map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getNaturalHeight(rotation, width, height));

                map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getNaturalWidth(rotation, width, height));
                map.put(com.quavafen.template.TextHelper.lookupText(""), StatisticsDataAUtils.getNaturalHeight(rotation, width, height));
            } catch (Exception e) {
                // The fallback writes raw width and height with no rotation handling, e.g. 1080
                // and 2340 go in exactly as DisplayMetrics reported them.
                map.put(com.quavafen.template.TextHelper.lookupText(""), width);
                map.put(com.quavafen.template.TextHelper.lookupText(""), height);

                map.put(com.quavafen.template.TextHelper.lookupText(""), width);
                map.put(com.quavafen.template.TextHelper.lookupText(""), height);
            }

            String androidId = Machine.getDeviceAndroidId(SceneAdCore.getContext());
            // The Android ID is only written when non-empty, so devices without one send events
            // lacking both keys.
            if (!TextUtils.isEmpty(androidId)) {
                map.put(com.quavafen.template.TextHelper.lookupText(""), androidId);
                map.put(com.quavafen.template.TextHelper.lookupText(""), androidId);
            }

            map.put(com.quavafen.template.TextHelper.lookupText(""), SceneAdCore.getProductId());
            map.put(com.quavafen.template.TextHelper.lookupText(""), 22221);
            map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
            map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
            map.put(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText(""));
        }

        // Returned unmodifiable, so a later write through baseParams throws instead of leaking
        // into every event.
        return Collections.unmodifiableMap(map);
    }

    public void upload(String event, JSONObject eventParams) {
        try {
            // Records every event through StatisticsController, and for two particular event names
            // also forwards the same payload to the third-party statistics. A JSONException from
            // buildPayload drops the event silently, with nothing recorded.
            JSONObject params = buildPayload(event, eventParams);

            StatisticsController.getInstance(SceneAdCore.getContext()).recordEvent(event, params);

            if (event.equals(com.quavafen.template.TextHelper.lookupText("")) || event.equals(com.quavafen.template.TextHelper.lookupText(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdCore.getContext(), event, params);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    public void saveEvent(String event, JSONObject eventParams) {
        try {
            // Same payload as upload but recorded only; used by reportEvent and the three
            // AdPosStatisticsBean reports.
            JSONObject params = buildPayload(event, eventParams);
            StatisticsController.getInstance(SceneAdCore.getContext()).recordEvent(event, params);
        } catch (JSONException e) {
            // ignore
        }
    }
}
