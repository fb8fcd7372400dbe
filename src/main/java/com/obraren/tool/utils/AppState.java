package com.obraren.tool.utils;

/**
 * Whether the app has a started activity.
 */
public final class AppState {

    private static volatile boolean foreground;

    private AppState() {
    }

    public static void setForeground(boolean foreground) {
        AppState.foreground = foreground;
    }
}
