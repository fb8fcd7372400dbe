package com.alpha.io.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Stand-in for the closed com.alpha.io library's key-value helper: its own MMKV store.
 */
public class SoMMKVUtils {

    private static final SoMMKVUtils INSTANCE = new SoMMKVUtils();
    private MMKV store;

    public static SoMMKVUtils get() {
        return INSTANCE;
    }

    public void init(Context context) {
        MMKV.initialize(context);
        store = MMKV.mmkvWithID("so_mmkv");
    }

    public void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    public void putInt(String key, int value) {
        store.encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }
}
