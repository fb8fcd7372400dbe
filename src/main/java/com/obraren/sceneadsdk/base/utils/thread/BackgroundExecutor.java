/*
 * Runs tasks on one shared cached thread pool, which creates threads as needed and reuses idle
 * ones.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行任务。
 */
public final class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        // Returns at once; the task runs later on a pool thread.
        EXECUTOR.execute(runnable);
    }
}
