package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the Shuzilm device-id SDK (cn.shuzilm), which no registry serves: the members OpenIdLoader calls.
 * The SDK's open-id services are out of reach, so the id handed back is the one the device holds itself
 * (ANDROID_ID), or null when it has none.
 */
public final class Main {

    public static void init(Context context, String keyId) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
