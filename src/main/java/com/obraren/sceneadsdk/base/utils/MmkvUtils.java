/*
 * Returns the MMKV instance with the given ID; MMKV must be initialized before this is called.
 */
package com.obraren.sceneadsdk.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按名称取 MMKV 存储
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
