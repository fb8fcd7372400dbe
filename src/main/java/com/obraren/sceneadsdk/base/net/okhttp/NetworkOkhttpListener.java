/*
 * OkHttp event listener that times each call in StatsRegistry, keyed by the request URL string.
 * When a call starts, it registers the name, starts timing and marks the start. When the call ends
 * or fails, it stops timing and marks the end.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 为每个 OkHttp 请求在 {@link StatsRegistry} 中以请求地址注册计时
 */
public class NetworkOkhttpListener extends EventListener {

    /**
     * A single factory is shared by all clients, and it creates a new listener for each call.
     */
    private static final EventListener.Factory FACTORY = call -> new NetworkOkhttpListener();

    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(Call call) {
        String name = call.request().url().toString();
        StatsRegistry.register(name);
        StatsRegistry.startTiming(name);
        StatsRegistry.markStart(name);
    }

    @Override
    public void callEnd(Call call) {
        String name = call.request().url().toString();
        StatsRegistry.stopTiming(name);
        StatsRegistry.markEnd(name);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        callEnd(call);
    }
}
