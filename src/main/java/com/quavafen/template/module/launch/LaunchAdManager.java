/*
 * Listens to app foreground and background changes to decide when to open a splash screen route.
 * onBackground reports an exit event and stamps the time, unless the activity is excluded.
 * onForeground, when neither paused nor excluded, navigates through ARouter once more than ten
 * seconds have passed. markPaused suppresses foreground checks until the next counted onBackground
 * clears the flag. Exclusion combines instanceof checks, class-name substrings and a reflective
 * lookup cached per class name.
 */
package com.quavafen.template.module.launch;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fanjun.keeplive.activity.OnePixelActivity;
import com.quavafen.template.TextHelper;
import com.quavafen.template.module.glass.CameraActivity;
import com.quavafen.template.module.main.MainActivity;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.utils.Logger;
import com.obraren.weather.activity.CalendarDetailActivity;
import com.obraren.weather.activity.Weather15DayActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLifecycleMonitor;
import unnamed.AdSwitchUtils;
import unnamed.SensorsTracker;

public class LaunchAdManager implements ActivityLifecycleMonitor.Listener {
    private static final String logTag = "LaunchAdManager";
    private static LaunchAdManager instance;
    /**
     * Cleared on each counted foreground. While it is true, leaving MainActivity is not reported.
     */
    public boolean adShown = false;
    /**
     * Zero means no counted background, so onForeground does not navigate.
     */
    private long lastBackgroundTime;
    private boolean paused;
    private AdWorker adWorker = null;

    /**
     * Caches the reflective result per canonical class name. Failures are not cached, so they are
     * retried on the next check.
     */
    private static Map<String, Boolean> excludedClassCache = new HashMap<>();

    private LaunchAdManager() {

    }

    public static LaunchAdManager getInstance() {

        if (instance == null) {
            synchronized (LaunchAdManager.class) {
                if (instance == null) {
                    instance = new LaunchAdManager();
                }
            }
        }

        return instance;
    }


    private boolean shouldSkipAd(Activity activity) {
        // The reflective check runs first, then the type checks and the substring matches against
        // the local class name.
        if (isExcludedActivity(activity)) {
            Logger.debug(logTag, TextHelper.lookupText(""));
            return true;
        } else if (activity instanceof OnePixelActivity ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity instanceof LaunchActivity || activity instanceof LaunchAdActivity ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText("")) ||
                activity.getLocalClassName().contains(TextHelper.lookupText(""))) {
            //输出比对类名
            Logger.debug(logTag, TextHelper.lookupText("") + activity.getClass().getSimpleName());
            return true;
        }
        return false;
    }

    private static final int AD_INTERVAL_MS = 10000;//10s

    /**
     * Only classes whose canonical name contains the app package are checked. Anonymous or local
     * classes have no canonical name and count as not excluded. The first lookup calls a static
     * method reflectively with the activity; if that throws, nothing is cached and false is
     * returned.
     */
    public static boolean isExcludedActivity(Activity activity) {
        String name = activity.getClass().getCanonicalName();
        if (name != null && name.contains(activity.getPackageName())) {
            if (!excludedClassCache.containsKey(name)) {
                try {
                    Class clazz = Class.forName(TextHelper.lookupText(""));
                    Method method = clazz.getMethod(TextHelper.lookupText(""), Activity.class);
                    boolean excluded = (Boolean) method.invoke(null, activity);
                    excludedClassCache.put(name, excluded);
                    return excluded;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return excludedClassCache.get(name);
            }
        }
        return false;
    }

    private void loadSplashAd(final Activity activity) {
        // Does nothing when ads are switched off. The worker shows the ad as soon as it loads and
        // is destroyed when the ad is closed.
        if (!AdSwitchUtils.isAdEnabled()) {
            return;
        }
        String className = activity.getLocalClassName();
        if (className != null && className.contains(TextHelper.lookupText(""))) {
            SceneAdRequest adRequest = new SceneAdRequest(TextHelper.lookupText(""));
            adWorker = new AdWorker(activity, adRequest, null, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    if (adWorker != null) {
                        adWorker.destroy();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        adWorker.show(activity);
                    }
                }
            });
            adWorker.load();
        }
    }

    private void reportExitApp(Activity activity) {
        // Only the first matching type reports. MainActivity reports its current page only while
        // adShown is false.
        if (activity instanceof Weather15DayActivity) {
            SensorsTracker.trackExitApp(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } else if (activity instanceof CameraActivity) {
            SensorsTracker.trackExitApp(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } else if (activity instanceof CalendarDetailActivity) {
            SensorsTracker.trackExitApp(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } else if (activity instanceof MainActivity && !adShown) {
            SensorsTracker.trackExitApp(((MainActivity) activity).getCurrentPageName(), TextHelper.lookupText(""));
        }
    }

    @Override
    public void onBackground(Activity activity) {
        if (shouldSkipAd(activity)) {
            return;
        }
        reportExitApp(activity);
        // Clears the pause set by markPaused, so the next foreground check runs.
        paused = false;
        lastBackgroundTime = System.currentTimeMillis();
        Logger.debug(logTag, TextHelper.lookupText("") + lastBackgroundTime);
    }

    @Override
    public void onForeground(Activity activity) {

        Logger.info(TextHelper.lookupText(""), TextHelper.lookupText("") + activity.getLocalClassName());

        if (!paused && !shouldSkipAd(activity)) {
            adShown = false;
            Logger.debug(logTag, TextHelper.lookupText(""));
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a background at 1000 ms and a foreground at 12000 ms give 11000, which is
            // over 10000, so the route opens. A gap of exactly 10000 does not.
            if (lastBackgroundTime > 0 && (currentTimeMillis - lastBackgroundTime) > AD_INTERVAL_MS) {
                Logger.debug(logTag, TextHelper.lookupText(""));
                ARouter.getInstance().build(TextHelper.lookupText("")).navigation();
            } else {
                Logger.debug(logTag, TextHelper.lookupText(""));
            }
        } else {
            // When paused or excluded, returning to MainActivity resets the stamp so an earlier
            // background cannot trigger the route later. paused itself stays set until the next
            // counted background.
            if (activity instanceof MainActivity) {
                lastBackgroundTime = 0;
            }
        }
    }

    public void resetLastBackgroundTime() {
        this.lastBackgroundTime = 0;
    }

    /**
     * Makes the next foreground skip the route check.
     */
    public void markPaused() {
        this.paused = true;
    }

    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
