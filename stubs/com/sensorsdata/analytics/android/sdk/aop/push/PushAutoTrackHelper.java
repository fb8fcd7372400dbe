package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Sensors Analytics SDK's push tracker (no registry serves the SDK): it tracks the push services'
 * broadcasts, and the app has no push service, so a broadcast is left as it is.
 */
public class PushAutoTrackHelper {

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
