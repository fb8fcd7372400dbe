package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.bucket.BucketInitializer;

/**
 * The library's network layer, set up with the application at start: every request goes to the configured host.
 */
public final class NetworkManager {

    private static Application application;

    private NetworkManager() {
    }

    public static void init(Application app) {
        application = app;
    }

    static String getBaseUrl() {
        return BucketInitializer.getConfig().getHost();
    }
}
