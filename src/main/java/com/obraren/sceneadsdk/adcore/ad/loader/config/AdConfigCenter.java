/*
 * An eagerly built singleton whose only state is a status integer with a getter and no setter.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 广告配置的状态（本工程没有更新它的配置来源，一直是 0）
 */
public final class AdConfigCenter {

    private static final AdConfigCenter INSTANCE = new AdConfigCenter();

    private int configStatus;

    public static AdConfigCenter getInstance() {
        return INSTANCE;
    }

    public int getConfigStatus() {
        return configStatus;
    }
}
