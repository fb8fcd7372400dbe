package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the Sensors Analytics SDK's start options: it keeps what it is given.
 */
public class SAConfigOptions {

    public final String serverUrl;
    public boolean heatMap;
    public boolean log;
    public boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enabled) {
        heatMap = enabled;
        return this;
    }

    public SAConfigOptions enableLog(boolean enabled) {
        log = enabled;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectDisabled = true;
        return this;
    }
}
