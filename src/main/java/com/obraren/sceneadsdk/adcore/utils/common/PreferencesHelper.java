/*
 * Thin wrapper over a named, private SharedPreferences file of the application that AdCoreContext
 * holds.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

/**
 * 按名称取 SharedPreferences 的读写。
 */
public final class PreferencesHelper {

    private final SharedPreferences preferences;

    private PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesHelper get(String name) {
        // Each call makes a new wrapper, but Android returns the same SharedPreferences instance
        // for a name within one process, so wrappers with the same name see the same data.
        return new PreferencesHelper(AdCoreContext.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }
}
