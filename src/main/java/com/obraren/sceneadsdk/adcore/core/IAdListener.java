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

    void onAdShowFailed();

    void onVideoFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onRewardFinish();
}
