package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;

import org.json.JSONObject;

/**
 * 统计事件上报
 */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String event, JSONObject properties) {
        StatisticsController.getInstance(null).uploadStatistics(event, properties);
    }
}
