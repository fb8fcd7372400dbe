package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

import org.json.JSONObject;

/**
 * 统计上报（广告核心的统计，此处只有 WxLoginManager 调用的上报）
 */
public final class StatisticsController {

    private static final StatisticsController INSTANCE = new StatisticsController();

    public static StatisticsController getInstance(Context context) {
        return INSTANCE;
    }

    public void uploadStatistics(String event, JSONObject properties) {
        SensorsDataManager.getInstance().trackEvent(event, properties);
    }
}
