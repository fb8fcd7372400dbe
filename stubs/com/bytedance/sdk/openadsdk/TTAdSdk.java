package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's entry (see StandInAd).
 */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
