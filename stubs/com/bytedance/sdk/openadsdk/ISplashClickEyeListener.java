package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's splash click-eye listener (see StandInAd and TTSplashAd).
 */
public interface ISplashClickEyeListener {

    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
