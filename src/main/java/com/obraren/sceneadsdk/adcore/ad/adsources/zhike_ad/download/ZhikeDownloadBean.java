/*
 * One download task keyed by its URL. The app's package and display name are fixed at
 * construction, and only the last update time can change afterwards.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

/**
 * 致科下载任务，id 即下载地址
 */
public class ZhikeDownloadBean {

    private final String downloadUrl;
    private final String packageName;
    private final String appName;
    /**
     * Stays 0 until a caller sets it; the unit is whatever the caller passes.
     */
    private long lastUpdateTime;

    public ZhikeDownloadBean(String id, String pkg, String appName) {
        this.downloadUrl = id;
        this.packageName = pkg;
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
