/*
 * Tracks activity lifecycle events for the whole application and turns them into app-level
 * foreground and background transitions. register resets two stored values in the main process and
 * installs one ActivityLifecycleCallbacks. Each callback posts an integer code on SimpleMsgBus: 1
 * created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed, 11 back to foreground and 12 to
 * background. The started and stopped callbacks keep a running count and a background flag through
 * SpUtils. The static listener list receives created, destroyed, background and foreground calls,
 * and because dispatch reads the list at call time, listeners can be added before or after
 * register.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavafen.template.TextHelper;
import com.obraren.tool.core.bus.SimpleMsgBus;
import com.obraren.tool.utils.AppState;
import com.obraren.tool.utils.Logger;
import com.obraren.tool.utils.ProcessUtils;
import com.obraren.tool.utils.SpUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * activity 生命周期监听类
 */
public class ActivityLifecycleMonitor {
    private static final String activeCountKey = TextHelper.lookupText("");
    /**
     * Copy-on-write, so a listener can add or remove listeners from inside a callback without
     * disturbing the loop in progress; addListener keeps entries unique by equals.
     */
    private static CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList();

    private static final String foregroundFlagKey = TextHelper.lookupText("");

    public interface Listener {
        /**
         * Activity 创建时回调
         */
        void onCreated(Activity activity);

        /**
         * 应用退到后台
         */
        void onBackground(Activity activity);

        /**
         * 应用切到前台，前提是已经在后台，就算没调用onCreated，也会触发
         */
        void onForeground(Activity activity);

        /**
         * Called from the destroyed callback, before bus code 6 is posted.
         */
        void onActivityDestroyed(Activity activity);
    }

    /**
     * 在Application中注册监听
     */
    public static void register(Application application) {
        // The reset happens only in the process named after the package, so other processes still
        // register the callbacks but leave these stored values as they are.
        if (application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            SpUtils.putInt(activeCountKey, 0);
            SpUtils.putBoolean(foregroundFlagKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchCreated(activity);
                SimpleMsgBus.post(TextHelper.lookupText(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyDestroyed(activity);
                SimpleMsgBus.post(TextHelper.lookupText(""), 6);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + activity.getClass().getCanonicalName());
                SimpleMsgBus.post(TextHelper.lookupText(""), 4);

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + activity.getClass().getCanonicalName());
                SimpleMsgBus.post(TextHelper.lookupText(""), 3);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set on every activity start, not only the first one.
                GlobalFlags.setSdkInitialized(true);

                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + activity.getClass().getCanonicalName());
                SimpleMsgBus.post(TextHelper.lookupText(""), 2);
                // Read-increment-write of the running count; when the value read back is 1, this
                // start is treated as the first visible activity and AppState becomes foreground.
                SpUtils.putInt(TextHelper.lookupText(""), SpUtils.getInt(TextHelper.lookupText(""), 0) + 1);
                if (SpUtils.getInt(TextHelper.lookupText(""), 0) == 1) {//前台
                    AppState.setForeground(true);
                }

                // The stopped callback writes this flag; when it is true it is cleared first, so
                // the foreground listeners and code 11 fire once per return, even if onCreated
                // never ran for this activity.
                boolean isInBackground = SpUtils.getBoolean(TextHelper.lookupText(""), false);
                if (isInBackground) {
                    Logger.log(TextHelper.lookupText(""), TextHelper.lookupText(""));
                    SpUtils.putBoolean(TextHelper.lookupText(""), false);
                    dispatchForeground(activity);
                    SimpleMsgBus.post(TextHelper.lookupText(""), 11);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + activity.getClass().getCanonicalName());
                SimpleMsgBus.post(TextHelper.lookupText(""), 5);
                // Decrements the running count. A read value of 1 gives count 0, which stores the
                // flag as true, calls onBackground on the listeners, sets AppState to background
                // and posts code 12; any other result stores the flag as false.
                int count = SpUtils.getInt(TextHelper.lookupText(""), 0) - 1;
                SpUtils.putInt(TextHelper.lookupText(""), count);
                SpUtils.putBoolean(TextHelper.lookupText(""), count == 0);
                if (count == 0) {
                    Logger.log(TextHelper.lookupText(""), TextHelper.lookupText(""));
                    notifyBackground(activity);
                    AppState.setForeground(false);
                    SimpleMsgBus.post(TextHelper.lookupText(""), 12);
                }
            }

            // Nothing is posted or counted for saved state.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });

    }

    /**
     * Each notify method walks a snapshot of the list and skips null entries; a listener that
     * throws stops the remaining ones from being called.
     */
    private static void notifyDestroyed(Activity activity) {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }


    private static void notifyBackground(Activity activity) {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }

    private static void notifyCreated(Activity activity) {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
    }

    private static void notifyForeground(Activity activity) {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    /**
     * Package-visible entry points, so other classes in this package can raise the created and
     * foreground calls without going through the lifecycle callbacks.
     */
    static void dispatchCreated(Activity activity) {
        notifyCreated(activity);
    }

    static void dispatchForeground(Activity activity) {
        notifyForeground(activity);
    }

    /**
     * 注册监听的接口，切到后台或者退到前台会调用
     */
    public static void addListener(Listener listener) {
        // Duplicates by equals are ignored, so adding the same listener twice still yields one
        // call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removal matches by identity, not equals, so only the exact instance passed is removed; an
     * unregistered listener leaves the list unchanged.
     */
    public static void removeListener(Listener listener) {
        Listener found = null;
        for (Listener registered : listeners) {
            if (listener == registered) {
                found = registered;
                break;
            }
        }
        if (found != null) {
            listeners.remove(found);
        }
    }
}
