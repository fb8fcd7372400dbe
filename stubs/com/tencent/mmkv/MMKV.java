package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV, whose native library loads on Android devices only: a key-value store kept in the
 * app's SharedPreferences, one file per store id, each value under its key and type, as MMKV's callers read it back.
 */
public class MMKV {

    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    /**
     * Each type gets its own key prefix here. In MMKV a key holds one value whatever its type, but
     * here a key written as an int stays apart from the same key written as a boolean, long or
     * string.
     */
    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean("b" + key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt("i" + key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong("l" + key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString("s" + key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean("b" + key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt("i" + key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong("l" + key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString("s" + key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }
}
