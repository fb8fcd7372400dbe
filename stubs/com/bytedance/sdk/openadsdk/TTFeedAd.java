package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the CSJ SDK's feed ad (see StandInAd and TTNativeAd): its creative is a plain view.
 */
public class TTFeedAd extends TTNativeAd {

    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
            adView.setBackgroundColor(Color.GRAY);
        }
        return adView;
    }
}
