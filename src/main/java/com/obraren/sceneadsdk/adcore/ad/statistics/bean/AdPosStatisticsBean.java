/*
 * A statistics record for one ad position: ids and names for its module, position, strategy and
 * virtual position, plus limits and the outcome of submitting its config. Every field has a
 * getter, but there is no setter or constructor argument, so nothing in this class fills them.
 * Until something else does, strings read as null and ints as 0.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 广告位的统计数据
 */
public class AdPosStatisticsBean {

    /**
     * The module, position and strategy groups each keep an id next to a display name; both are
     * needed to label a report.
     */
    private String adModule;
    private String adModuleName;
    private String adPosDbId;
    private String adPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    private String detailContent;
    private String detailType;
    /**
     * Held as text rather than a number, so callers must parse it before comparing prices.
     */
    private String ecpmLimit;
    private String positionId;
    /**
     * Defaults to 0 when unset, so readers cannot tell a zero limit from a missing one.
     */
    private int showLimit;
    private String stgId;
    private String stgName;
    /**
     * Goes with submitMessage: the code and the message describe one submission outcome.
     */
    private int submitCode;
    private String submitMessage;
    private String submitType;
    /**
     * The virtual position pair appears here and again as vAdPosId and vAdPosName in
     * StatisticsAdBean.
     */
    private String virtualAdPosId;
    private String virtualAdPosName;

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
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

    public String getDetailContent() {
        return detailContent;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getEcpmLimit() {
        return ecpmLimit;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public int getSubmitCode() {
        return submitCode;
    }

    public String getSubmitMessage() {
        return submitMessage;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getVirtualAdPosId() {
        return virtualAdPosId;
    }

    public String getVirtualAdPosName() {
        return virtualAdPosName;
    }

}
