package com.obraren.sceneadsdk.adcore.global;

/**
 * 广告加载器的广告类型
 */
public enum AdSourceType {
    SPLASH,
    REWARD_VIDEO
}
