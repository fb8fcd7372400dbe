/*
 * Sets up the library at application start. It stores the application and config in static fields
 * for the getters, then initializes MMKV, ARouter, activity lifecycle monitoring and networking in
 * that order. The subscriber provider is initialized two seconds later through DelayExecutor. When
 * DeviceCheck reports enabled, ARouter debug output is switched on and crash reporting starts one
 * second later.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.template.TextHelper;
import com.tencent.mmkv.MMKV;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.CrashReportConfigurator;
import com.obraren.tool.utils.DelayExecutor;
import com.obraren.tool.utils.DeviceCheck;

import unnamed.ActivityLifecycleMonitor;
import unnamed.LoginRedirectCallback;

/**
 * Entry point that sets up the library with an application and its configuration.
 */
public class BucketInitializer {

    /**
     * Application's Context.
     */
    private static Application application;

    private static BucketConfig config;

    /**
     * The current Application.
     *
     * @return the current Application
     */
    public static Application getApplication() {
        return application;
    }

    public static String getLookupText() {
        return TextHelper.lookupText("");
    }

    public static BucketConfig getConfig() {
        return config;
    }

    /**
     * Initialize the entire library.
     *
     * @param app application's context.
     */
    public static void init(final Application app, BucketConfig config) {
        // Assigned first, so getConfig and getApplication already return values to any code that
        // runs during the setup below.
        BucketInitializer.config =  config;

        application = app;

        MMKV.initialize(app);

        // ARouter's openLog and openDebug only take effect when called before ARouter.init, which
        // is why this block comes first.
        if (DeviceCheck.isEnabled()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(application);

        // Deferred by 2000 ms, so it always runs after ARouter.init and the other synchronous
        // setup in this method.
        DelayExecutor.postDelayed(() -> ProviderRouter.getInstance().getSubscriberProvider().init(app), 2000);

        ActivityLifecycleMonitor.register(app);

        NetworkManager.init(application);

        if (DeviceCheck.isEnabled()) {
            DelayExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportConfigurator.start(app);
                }
            }, 1000);
        }

        ActivityLifecycleMonitor.addListener(new LoginRedirectCallback());
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
