/*
 * Small helpers for statistics data: copying JSON properties, reading the device maker, and
 * turning a rotated screen size back to its natural orientation.
 */
package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据的设备信息和 JSON 合并
 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        try {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each key of source overwrites the same key in dest. A JSON error stops the copy
                // midway and leaves the earlier keys copied.
                dest.put(key, source.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    public static int getNaturalWidth(int rotation, int width, int height) {
        // At 90 or 270 degrees width and height swap, so a 1920x1080 size at ROTATION_90 gives a
        // natural width of 1080.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }
}
