package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/**
 * Stand-in for the Sensors Analytics SDK's click tracker (no registry serves the SDK): a click is kept as an
 * $AppClick event.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        SensorsDataAPI.sharedInstance().track("$AppClick", new org.json.JSONObject());
    }

    /** The SDK's web-view hook; the stand-in has no web tracking. */
    public static void loadUrl2(android.webkit.WebView webView, String url) {
    }
}
