package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

import org.json.JSONObject;

/**
 * 广告 SDK 的统计，经统计 SDK 发送
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String eventName, JSONObject properties) {
        SensorsDataManager.getInstance().trackEvent(eventName, properties);
    }
}
