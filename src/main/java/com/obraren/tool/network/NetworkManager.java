package com.obraren.tool.network;

import android.app.Application;

/**
 * The library's network layer, set up with the application at start.
 */
public final class NetworkManager {

    private static Application application;

    private NetworkManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
