/*
 * Static facade that forwards settings and calls to one IComponentService obtained by reflection,
 * queuing them until that service exists. Every setter checks initialized: when true it calls the
 * service at once, otherwise it stores a lambda in pendingTasks (or pendingUnlockTasks for the
 * unlock style) that init replays. init runs the startup hook, then the unlock tasks, then the
 * service's own init, then the other queued tasks, so unlock settings reach the service before its
 * init and the rest after. initApplication also keeps a started-activity count and foreground flag
 * in MMKV through lifecycle callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alpha.io.util.SoMMKVUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.template.TextHelper;
import com.tt.union.IComponentService;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComponentServiceProxy {
    /**
     * Cached service; once set, getOrCreateService returns it without trying reflection again,
     * including when it holds the fallback.
     */
    public static IComponentService service;
    /**
     * Set true only when the reflective lookup succeeds; with the fallback it stays false, so
     * setters keep queuing and isInitialized keeps returning false.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Copy-on-write lists let init iterate while other threads add; a task added during a loop is
     * not run by that loop, and tasks stay in the list after running, so another init runs them
     * again.
     */
    public static CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    /**
     * Kept apart from pendingTasks so init can run these before the service's own init.
     */
    public static CopyOnWriteArrayList<Runnable> pendingUnlockTasks = new CopyOnWriteArrayList<>();

    public static void setReserved(boolean value) {
        // 空实现
    }

    /**
     * Same as init with a null channel.
     */
    public static synchronized void initWithoutExtra(Application app, String key, String securityKey, boolean logEnabled, int maxDays, String privacyUrl) {
        init(app, key, securityKey, null, logEnabled, maxDays, privacyUrl);
    }

    /**
     * A failing startup hook does not stop init, since invokeStartupHook catches every exception.
     */
    public static synchronized void init(Application app, String key, String securityKey, String channel, boolean logEnabled, int maxDays, String privacyUrl) {
        invokeStartupHook(privacyUrl);
        // Each unlock task calls getOrCreateService, so the service is created here if it does not
        // yet exist, before its init on the next step.
        for (Runnable unlockTask : pendingUnlockTasks) {
            unlockTask.run();
        }
        // Creating the service by reflection sets initialized, so setters called from this point
        // on go straight to the service.
        getOrCreateService().init(app, key, securityKey, channel, logEnabled, maxDays);
        for (Runnable task : pendingTasks) {
            task.run();
        }
    }

    /**
     * Pattern shared by the setters below: the lambda captures the argument and calls
     * getOrCreateService only when replayed, so it reaches whatever service exists at that point.
     */
    public static void setAutoStartHandler(IComponentService.IAutoStartHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setAutoStartHandler(handler);
        } else {
            pendingTasks.add(() -> getOrCreateService().setAutoStartHandler(handler));
        }
    }

    public static void setContentId(String contentId) {
        if (initialized.get()) {
            getOrCreateService().setContentId(contentId);
        } else {
            pendingTasks.add(() -> getOrCreateService().setContentId(contentId));
        }
    }

    public static void setTestHandler(IComponentService.ITestHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTestHandler(handler);
        } else {
            pendingTasks.add(() -> getOrCreateService().setTestHandler(handler));
        }
    }

    public static void setSysShowSplashAd(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setSysShowSplashAd(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setSysShowSplashAd(enabled));
        }
    }

    public static void setSysShowFlowAD(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setSysShowFlowAD(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setSysShowFlowAD(enabled));
        }
    }

    public static void setSysCloseOldStyle(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setSysCloseOldStyle(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setSysCloseOldStyle(enabled));
        }
    }

    public static void setIsDoubleDelayInitTime(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setIsDoubleDelayInitTime(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setIsDoubleDelayInitTime(enabled));
        }
    }

    public static void setIsHalfTimes(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setIsHalfTimes(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setIsHalfTimes(enabled));
        }
    }

    public static void setForegroundEnable(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setForegroundEnable(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setForegroundEnable(enabled));
        }
    }

    public static void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(enabled));
        }
    }

    public static void setNewSceneOSEnable(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setNewSceneOSEnable(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setNewSceneOSEnable(enabled));
        }
    }

    public static void setLogcatEnabled(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setLogcatEnabled(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setLogcatEnabled(enabled));
        }
    }

    public static void setIsInstallGuideEnable(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setIsInstallGuideEnable(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setIsInstallGuideEnable(enabled));
        }
    }

    public static void setShownCountHandler(IComponentService.IShownCountHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setShownCountHandler(handler);
        } else {
            pendingTasks.add(() -> getOrCreateService().setShownCountHandler(handler));
        }
    }

    public static void setTimeTaskHandler(IComponentService.ITimeTaskHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTimeTaskHandler(handler);
        } else {
            pendingTasks.add(() -> getOrCreateService().setTimeTaskHandler(handler));
        }
    }

    public static void setWallpaperServiceName(String name) {
        if (initialized.get()) {
            getOrCreateService().setWallpaperServiceName(name);
        } else {
            pendingTasks.add(() -> getOrCreateService().setWallpaperServiceName(name));
        }
    }

    public static void setWriteLogFile(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setWriteLogFile(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setWriteLogFile(enabled));
        }
    }

    public static void setOAEnabled(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setOAEnabled(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().setOAEnabled(enabled));
        }
    }

    public static void reportTestPageResult() {
        if (initialized.get()) {
            getOrCreateService().testPageResultReport();
        } else {
            pendingTasks.add(() -> getOrCreateService().testPageResultReport());
        }
    }

    public static void updateTestMode(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().updateTestMode(enabled);
        } else {
            pendingTasks.add(() -> getOrCreateService().updateTestMode(enabled));
        }
    }

    public static void useCustomLockScreenStyle() {
        if (initialized.get()) {
            getOrCreateService().useCustomLockScreenStyle();
        } else {
            pendingTasks.add(() -> getOrCreateService().useCustomLockScreenStyle());
        }
    }

    /**
     * Unlike the other setters, this one queues into pendingUnlockTasks, so before init it takes
     * effect ahead of the service's init.
     */
    public static void setUnlockOldStyle(boolean enabled) {
        if (initialized.get()) {
            getOrCreateService().setUnlockOldStyle(enabled);
        } else {
            pendingUnlockTasks.add(() -> getOrCreateService().setUnlockOldStyle(enabled));
        }
    }

    /**
     * Creates the service on first use, so calling this before init sets initialized without
     * running the queued tasks.
     */
    public static IComponentService getService() {
        return getOrCreateService();
    }

    /**
     * False until the service was obtained by reflection, then the service's own answer.
     */
    public static boolean isInitialized() {
        if (initialized.get()) {
            return getOrCreateService().isInitialized();
        }
        return false;
    }

    /**
     * Invokes, by reflection, a one-String method named by looked-up text on a class named by
     * looked-up text, passing the service as receiver and param as argument; queued like the
     * setters when not yet initialized.
     */
    public static void callServiceMethod(String param) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + param);
                    IComponentService service = getService();
                    Class<?> cls = Class.forName(TextHelper.lookupText(""));
                    Method method = cls.getMethod(TextHelper.lookupText(""), String.class);
                    method.invoke(service, param);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        if (initialized.get()) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Calls a method with Context, String, String parameters on a class found by name; the Class
     * object passed as receiver is ignored when that method is static. Arguments are the app
     * context from Utils.getApp(), the given key and a looked-up text.
     */
    public static void invokeStartupHook(String secretKey) {
        try {
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            Class<?> cls = Class.forName(TextHelper.lookupText(""));
            Method method = cls.getMethod(TextHelper.lookupText(""), Context.class, String.class, String.class);
            method.invoke(cls, Utils.getApp(), secretKey, TextHelper.lookupText(""));
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
        } catch (Exception e) {
            // Any failure is printed, logged with its message and swallowed, so init continues.
            e.printStackTrace();
            String logText = TextHelper.lookupText("") + e.getMessage();
            LogUtils.logd(TextHelper.lookupText(""), logText);
        }
    }

    /**
     * Calls a no-argument static method (invoke with a null receiver) on a class found by name and
     * casts its result to IComponentService.
     */
    public static IComponentService getOrCreateService() {
        if (service != null) {
            return service;
        }
        try {
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            Class<?> cls = Class.forName(TextHelper.lookupText(""));
            Method method = cls.getMethod(TextHelper.lookupText(""));
            service = (IComponentService) method.invoke(null);
            initialized.set(true);
            return service;
        } catch (Exception e) {
            // On any failure, such as a missing class or a result of another type, a
            // FallbackComponentService is cached instead; initialized is not set, so calls keep
            // being queued.
            e.printStackTrace();
            String logText = TextHelper.lookupText("") + e.getMessage();
            LogUtils.logd(TextHelper.lookupText(""), logText);
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            service = new FallbackComponentService();
            return service;
        }
    }

    /**
     * Registers the service's callbacks on app now or at init, then, once per process, sets up
     * MMKV and the activity counter.
     */
    public static void initApplication(Application app) {
        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
        if (initialized.get()) {
            getOrCreateService().registerCallbacks(app);
        } else {
            pendingTasks.add(() -> getOrCreateService().registerCallbacks(app));
        }
        // mmkvInitialized makes this block run once; a null app skips it without setting the flag,
        // so a later call with an app still runs it.
        if (app != null && !mmkvInitialized) {
            mmkvInitialized = true;
            SoMMKVUtils.get().init(app);
            final String packageName = app.getPackageName();
            final String curProcessName = AppUtils.getCurProcessName(app);
            // Only in the main process, whose name equals the package name, are the stored
            // foreground flag and count reset to false and 0; other processes leave the stored
            // values as they are.
            if (packageName.equals(curProcessName)) {
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
                SoMMKVUtils.get().putBoolean(TextHelper.lookupText(""), false);
                SoMMKVUtils.get().putInt(TextHelper.lookupText(""), 0);
            }
            // activity计数
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    String activityName = activity.getLocalClassName();
                    // Activities whose local class name contains any of four looked-up fragments
                    // are not counted on start, matching the same check on stop so the count stays
                    // balanced.
                    if (activityName.contains(TextHelper.lookupText("")) || activityName.contains(TextHelper.lookupText("")) ||
                            activityName.contains(TextHelper.lookupText("")) || activityName.contains(TextHelper.lookupText(""))) {
                        return;
                    }
                    boolean isForeground = SoMMKVUtils.get().getBoolean(TextHelper.lookupText(""), false);
                    int activityNum = SoMMKVUtils.get().getInt(TextHelper.lookupText(""), 0);
                    // Example: from 0, starting two activities stores 1 then 2, and the first
                    // start sets the flag.
                    SoMMKVUtils.get().putInt(TextHelper.lookupText(""), activityNum + 1);
                    if (!isForeground) {
                        SoMMKVUtils.get().putBoolean(TextHelper.lookupText(""), true);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    String activityName = activity.getLocalClassName();
                    if (activityName.contains(TextHelper.lookupText("")) || activityName.contains(TextHelper.lookupText("")) ||
                            activityName.contains(TextHelper.lookupText("")) || activityName.contains(TextHelper.lookupText(""))) {
                        return;
                    }
                    boolean isForeground = SoMMKVUtils.get().getBoolean(TextHelper.lookupText(""), false);
                    int activityNum = SoMMKVUtils.get().getInt(TextHelper.lookupText(""), 0);
                    // The count never goes below 0, so a stop without a counted start leaves it at
                    // 0. Example: from 2, two stops store 1 then 0, and the second clears the
                    // flag.
                    if (activityNum > 0) {
                        activityNum -= 1;
                    }
                    SoMMKVUtils.get().putInt(TextHelper.lookupText(""), activityNum);
                    if (activityNum == 0 && isForeground) {
                        SoMMKVUtils.get().putBoolean(TextHelper.lookupText(""), false);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * SP MMKV是否已经初始化
     */
    public static boolean mmkvInitialized = false;

    /**
     * Synchronized like init, so a call made while init is running waits for it to finish.
     */
    public static synchronized void requestConfig() {
        if (initialized.get()) {
            getOrCreateService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> getOrCreateService().requestConfigBySceneSdk());
        }
    }

    /**
     * Passes scene through unchanged; queued like the setters when not initialized.
     */
    public static void requestConfigForce(int scene) {
        if (initialized.get()) {
            getOrCreateService().requestConfigForce(scene);
        } else {
            pendingTasks.add(() -> getOrCreateService().requestConfigForce(scene));
        }
    }

    public static String getTag() {
        return TextHelper.lookupText("");
    }
}
