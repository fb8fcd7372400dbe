/*
 * Plain mutable record for an ad whose app is to be downloaded: package name, download URL, plan
 * id, source id and position id. Nothing is validated, so the strings may be null and both numeric
 * ids stay zero until set.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/**
 * 致科静默下载的广告
 */
public class ZhikeDownloadAd {

    private String packageName;
    private String downloadUrl;
    private long planId;
    private String sourceId;
    private int positionId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }
}
