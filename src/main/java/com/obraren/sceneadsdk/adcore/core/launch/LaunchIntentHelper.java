/*
 * Copies launch data into an Intent as string extras.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 启动参数带进 Intent 的附加数据
 */
public final class LaunchIntentHelper {

    private LaunchIntentHelper() {
    }

    /**
     * 透传源数据：每一项作为 extra
     */
    public static void attachTrackData(Intent intent, JSONObject data) {
        if (data == null) {
            return;
        }
        // Each value goes in through optString, so numbers, booleans and nested objects arrive as
        // text, and a key already on the intent is overwritten.
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
    }

    public static void appendExtra(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
