package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ SDK's ad manager (see StandInAd): a bidding token names the request it was made for.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            return null;
        }
        return adSlot.codeId + ":" + adType + (express ? ":express" : "");
    }
}
