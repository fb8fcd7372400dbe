package com.obraren.sceneadsdk.base.log;

/**
 * 广告日志的类别，可逐个开关。
 */
public enum LogConfigE {
    USER_TAG, AD_LOAD, HIGH_ECPM, AD_SOURCE, NET_REQUEST, AD_STATIST_LOG, AD_STAT_UPLOAD_TAG, RECORD_AD_SHOW_COUNT,
    INNER_SENSORS_DATA, INSIDE_GUIDE, LOCK_SCREEN, WIND_CONTROL, PUSH, BEHAVIOR, PLUGIN, AD_LOADER_INTERCEPT;

    public String getValue() {
        return name();
    }

    /** The first commit holds no descriptions of the categories. */
    public String getDesc() {
        return "";
    }
}
