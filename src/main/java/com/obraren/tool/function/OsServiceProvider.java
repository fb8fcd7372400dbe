/*
 * Forwards the AdSdkService calls to the static ComponentServiceProxy so the ad SDK can be reached
 * through a router lookup rather than a direct dependency. init(Context) does nothing, so the real
 * setup happens through registerCallbacks and initSdk.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.utils.Logger;

import unnamed.AdSdkService;
import unnamed.ComponentServiceProxy;

/**
 * ARouter finds this class by this path and creates it when a caller navigates to the path.
 */
@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements AdSdkService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void setDebug(boolean isDebug) {
        ComponentServiceProxy.setLogcatEnabled(isDebug);
    }

    @Override
    public boolean isInitialized() {
        return ComponentServiceProxy.isInitialized();
    }

    @Override
    public void registerCallbacks(Application application) {
        // Only passes the Application to the proxy; the app id, secret and key are supplied
        // separately through initSdk.
        ComponentServiceProxy.initApplication(application);
    }

    @Override
    public void initSdk(Application application, String appId, String appSecret, String appKey, boolean isDebug, int icon, String appName) {
        ComponentServiceProxy.init(application, appId, appSecret, appKey, isDebug, icon, appName);
    }
}
