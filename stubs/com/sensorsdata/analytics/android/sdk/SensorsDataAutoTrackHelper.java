package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/**
 * Stand-in for the Sensors Analytics SDK's click tracker (no registry serves the SDK): the one call the joined
 * files make, which records nothing.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }
}
