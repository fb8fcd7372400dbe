/*
 * Wraps one private SharedPreferences file named at construction; reads fall back to an empty
 * string or zero.
 */
package com.obraren.sceneadsdk.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the ad SDK.
 */
public class SharePrefenceUtils {

    private final SharedPreferences preferences;

    public SharePrefenceUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk asynchronously, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
