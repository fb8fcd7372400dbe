/*
 * Callback contract an ad reports to: five required lifecycle events, plus video events that
 * default to doing nothing.
 */
package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告的加载与展示回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    // 视频类广告的回调，不关心的不用实现

    default void onAdShowFailed() {
    }

    default void onVideoFinish() {
    }

    default void onSkippedVideo() {
    }

    default void onRewardFinish() {
    }

    default void onStimulateSuccess() {
    }
}
