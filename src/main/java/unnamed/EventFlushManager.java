/*
 * A lazily created singleton that forwards tracking and flushing to a SensorsHostLoader built from
 * the first context it receives. registerLifecycleFlush counts started activities and flushes
 * whenever a stop leaves that count at or below zero, so events are pushed out when the app has no
 * visible activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public final class EventFlushManager implements EventTracker {

    /**
     * Volatile so the double-checked lock below publishes a fully built instance to other threads.
     */
    private static volatile EventFlushManager instance;
    private final EventTracker delegate;

    private EventFlushManager(Context context) {
        this.delegate = new SensorsHostLoader(context);
    }

    /**
     * The context is used only by the call that creates the instance; later contexts are ignored.
     */
    public static EventFlushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventFlushManager.class) {
                if (instance == null) {
                    instance = new EventFlushManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        delegate.track(eventName, properties);
    }

    /**
     * Each call registers another callback with its own counter, and each counter starts at zero.
     * An activity already started before registration drives the count negative when it stops, and
     * that stop still flushes.
     */
    public void registerLifecycleFlush() {
        Application application = ModuleService.getService(IModuleSceneAdService.class)
            .getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount;

            private void flushIfIdle() {
                // With two activities started, stopping one leaves 1 and skips the flush; stopping
                // the second leaves 0 and flushes.
                if (startedCount > 0) {
                    return;
                }
                flush();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                flushIfIdle();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void flush() {
        delegate.flush();
    }
}
