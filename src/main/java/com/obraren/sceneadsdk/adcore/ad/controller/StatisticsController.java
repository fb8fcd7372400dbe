/*
 * One shared entry point for event reporting: uploadStatistics sends an event and its properties
 * to SensorsDataManager, and recordEvent passes them to the EventFlushManager of the core
 * application.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

import org.json.JSONObject;

import unnamed.EventFlushManager;

/**
 * 统计上报：广告事件排队后发往统计地址，WxLoginManager 的上报交给神策
 */
public final class StatisticsController {

    private static final StatisticsController INSTANCE = new StatisticsController();

    /**
     * Ignores the Context; every call returns the same eagerly created instance.
     */
    public static StatisticsController getInstance(Context context) {
        return INSTANCE;
    }

    public void uploadStatistics(String event, JSONObject properties) {
        SensorsDataManager.getInstance().trackEvent(event, properties);
    }

    public void recordEvent(String event, JSONObject properties) {
        EventFlushManager.getInstance(AdCoreContext.getApplication()).track(event, properties);
    }
}
