package com.obraren.sceneadsdk.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The ad SDK's events, sent through the analytics SDK.
 */
public class SensorsDataManager {

    private static final SensorsDataManager INSTANCE = new SensorsDataManager();

    public static SensorsDataManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
