/*
 * A single shared instance that passes events and their properties straight to the analytics SDK's
 * shared instance. execUpload does not use its context and does the same as trackEvent.
 */
package com.obraren.sceneadsdk.sensorsdata;

import android.content.Context;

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

    public void execUpload(Context context, String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }
}
