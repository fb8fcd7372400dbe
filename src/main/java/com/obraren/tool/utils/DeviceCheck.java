package com.obraren.tool.utils;

/**
 * The library's debug switch, set from its configuration at start, and whether this device may keep local ids.
 */
public final class DeviceCheck {

    private static volatile boolean enabled;

    private DeviceCheck() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DeviceCheck.enabled = enabled;
    }

    public static boolean isTestMode() {
        return enabled;
    }

    public static boolean isAllowed() {
        return true;
    }
}
