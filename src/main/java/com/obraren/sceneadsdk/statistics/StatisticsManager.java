/*
 * A thin wrapper that hands each event to the statistics controller for its context. getIns makes
 * a new wrapper on every call, so callers share no state through it.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController;

import org.json.JSONObject;

/**
 * 统计事件，经统计 SDK 发送
 */
public final class StatisticsManager {

    private final Context context;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    public static StatisticsManager getIns(Context context) {
        return new StatisticsManager(context);
    }

    public void doStatistics(String event, JSONObject properties) {
        StatisticsController.getInstance(context).uploadStatistics(event, properties);
    }
}
