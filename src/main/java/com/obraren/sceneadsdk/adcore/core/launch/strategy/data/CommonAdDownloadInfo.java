/*
 * Serializable holder for an ad app's download details: package name, display name, download URL
 * and two boolean flags, jumpMarket and needNotify, which are false until set.
 */
package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

/**
 * 广告应用的下载信息
 */
public class CommonAdDownloadInfo implements Serializable {

    private String packageName;
    private String appName;
    private String downloadUrl;
    /**
     * As a Serializable object, all of its fields travel with it when it is put into an Intent or
     * Bundle, so any field added later must also be serializable.
     */
    private boolean jumpMarket;
    private boolean needNotify;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
