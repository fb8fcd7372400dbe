/*
 * Each method fetches MMKV's default instance and reads or writes one typed value under a key, so
 * MMKV must be initialized before any call.
 */
package com.obraren.tool.utils;

import com.tencent.mmkv.MMKV;

/**
 * The library's key-value settings, kept in MMKV's default store.
 */
public final class SpUtils {

    private SpUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MMKV.defaultMMKV().decodeBool(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // Writes at once; a later put to the same key replaces the value.
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key, int defValue) {
        return MMKV.defaultMMKV().decodeInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Unlike the other getters, the default for a missing key is fixed at 0.
     */
    public static long getLong(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static String getString(String key, String defValue) {
        return MMKV.defaultMMKV().decodeString(key, defValue);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
