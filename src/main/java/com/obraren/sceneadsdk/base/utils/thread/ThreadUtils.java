/*
 * Posts work to the main thread through a Handler on the main looper, or schedules it on one
 * shared background thread.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs tasks one at a time, so a long task holds back later ones.
     */
    private static final ScheduledExecutorService GLOBAL_WORK = Executors.newSingleThreadScheduledExecutor();

    private ThreadUtils() {
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        // The delay is measured from now, and the runnable runs on the main thread.
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runInUIThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        GLOBAL_WORK.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
