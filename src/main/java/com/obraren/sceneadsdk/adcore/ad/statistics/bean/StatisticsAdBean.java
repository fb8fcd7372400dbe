/*
 * Carries the data reported for one ad request: app and creative details, timings, ecpm values for
 * the current, cached and pool placements, ids for position, strategy, session and source, and
 * impression counts. AdWorker reads it through each loader's getStatisticsAdBean and passes it to
 * the statistics reporter on load, impression, click and close. Most fields have only a getter.
 * Nine have setters: the app and creative texts, install, the request id, the reflection class
 * name and the pool cache ecpm. Several numeric fields start at -1 so that unset can be told apart
 * from a real zero.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

import org.json.JSONObject;

/**
 * 一次广告请求的统计数据
 */
public class StatisticsAdBean {

    /**
     * These three app fields describe the advertised app; they are filled through their setters,
     * and AdWorker turns the bean into an install record on each click.
     */
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    /**
     * The Take longs have no setters and stay 0 unless filled from outside; nothing here fixes
     * their unit.
     */
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * Both ecpm doubles default to 0.0, unlike the placement ecpms below, which use -1 to mean
     * unset.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String aderIds;
    private String adIcon;
    private String adImage;
    private long adImpressionTake;
    private String adMode;
    private String adModule;
    private String adModuleName;
    private String adpoolAdposId;
    /**
     * -1 marks "no pool cache ecpm"; this is the only -1 field with a setter, so callers can also
     * put that mark back.
     */
    private double adPoolCachePlacementEcpm = -1;
    private String adPosDbId;
    private String adPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    /**
     * Set through its setter when a class name needs to be recorded; otherwise it stays null.
     */
    private String adReflectionAbnormalClassName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private String adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String advertiser;
    /**
     * -1 means unset; a real ecpm of 0.0 is still told apart from missing.
     */
    private double cachePlacementEcpm = -1;
    private String cachePlacementId;
    private String cachePlacementPriority;
    private String cacheSourceId;
    /**
     * -1 means no cache timing was recorded, where the other Take longs default to 0.
     */
    private long cacheTake = -1;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;
    private String csjRequestId;
    /**
     * Same -1 rule as the cache and pool ecpms; the current, cache and pool groups each pair an
     * ecpm with an id, priority and source.
     */
    private double currentPlacementEcpm = -1;
    private String currentPlacementId;
    private String currentPlacementPriority;
    private String currentSourceId;
    private String ecpmLimit;
    /**
     * An org.json object kept by reference; its getter returns this same instance, so a caller's
     * edits change this bean too.
     */
    private JSONObject eventDataJsonObject;
    private String fillAdpos;
    private int fillCount;
    private String fillType;
    /**
     * Two separate timestamps, start and finish; no field here stores their difference.
     */
    private long finishRequestTime;
    private int impressionOrder;
    private String impressionType;
    /**
     * Boolean default false; set through setInstall.
     */
    private boolean install;
    private String loadMode;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String placementRequestId;
    private String positionId;
    /**
     * Starts as an empty string rather than null, so string calls on getPriority are safe until
     * something replaces it.
     */
    private String priority = "";
    /**
     * Boxed Double whose default is null: unboxing it while unset throws a NullPointerException.
     */
    private Double promotionPrdEcpm;
    private String sessionId;
    private int showLimit;
    private String sourceId;
    private boolean sourceRequestUpload;
    private String sourceSessionId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    /**
     * Starts empty rather than null, like priority.
     */
    private String stgType = "";
    /**
     * -1 marks "no value recorded"; it has no setter.
     */
    private long stratifyBestWaiting = -1;
    /**
     * Today's and total impression counts are separate ints, each defaulting to 0.
     */
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private String unitRequestType;
    /**
     * The lowercase v prefix carries into getvAdPosId and getvAdPosName as written.
     */
    private String vAdPosId;
    private String vAdPosName;
    private int weight;
    /**
     * Uses the same -1 mark as the pool cache ecpm, but it has no setter.
     */
    private double winAdPoolCachePlacementEcpm = -1;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public String getAdMode() {
        return adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Hands out the stored reference itself, not a copy.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public String getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public boolean isInstall() {
        return install;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Can return null; compare before unboxing.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public long getStratifyBestWaiting() {
        // Returns -1 until something sets it.
        return stratifyBestWaiting;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    /**
     * The getter name keeps the field's lowercase v, so reflection on vAdPosId sees this exact
     * spelling.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public int getWeight() {
        return weight;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    /**
     * Pass -1 to mark the pool cache ecpm as unset again.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    /**
     * Fills the flag that isInstall returns.
     */
    public void setInstall(boolean install) {
        this.install = install;
    }

    /**
     * Overwrites any earlier request id; null is stored as given.
     */
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * The app name, developer and package setters, together with the description and title setters
     * below, are the only way in this class to fill the creative and app texts.
     */
    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
