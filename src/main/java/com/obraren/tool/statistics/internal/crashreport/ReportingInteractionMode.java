package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user is told of a recorded crash.
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
