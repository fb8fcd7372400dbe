package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the Sensors Analytics SDK's marker annotation on instrumented click handlers.
 */
public @interface SensorsDataInstrumented {
}
