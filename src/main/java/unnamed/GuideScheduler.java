/*
 * Lifecycle contract for a guide task. The three trigger hooks default to no-ops, so implementers
 * override only those they need.
 */
package unnamed;

import android.content.Context;

/**
 * 引导任务：由网络变化、场景事件或直接执行触发
 */
interface GuideScheduler {

    void init(Context context);

    void start();

    void stop();

    void resume();

    void release();

    void cancel();

    default void registerNetworkReceiver(Context context) {
    }

    default void register(Context context) {
    }

    default void execute() {
    }
}
