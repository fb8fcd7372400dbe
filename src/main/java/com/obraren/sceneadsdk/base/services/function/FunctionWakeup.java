/*
 * Holder class, never instantiated, for the wake-up callback interface.
 */
package com.obraren.sceneadsdk.base.services.function;

/**
 * 拉活功能
 */
public final class FunctionWakeup {

    private FunctionWakeup() {
    }

    /** 拉活的回调 */
    public interface Listener {

        void onWakeup();

        void wakeupOther();
    }
}
