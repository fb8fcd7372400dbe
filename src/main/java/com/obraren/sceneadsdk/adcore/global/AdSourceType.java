/*
 * Four ad formats an ad source can serve.
 */
package com.obraren.sceneadsdk.adcore.global;

/**
 * 广告源的广告形式
 */
public enum AdSourceType {
    FEED, INTERACTION, REWARD_VIDEO, SPLASH
}
