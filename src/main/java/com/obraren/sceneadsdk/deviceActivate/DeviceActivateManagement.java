/*
 * Process-wide singleton, created eagerly, that holds whether login succeeded.
 */
package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活状态
 */
public final class DeviceActivateManagement {

    private static final DeviceActivateManagement INSTANCE = new DeviceActivateManagement();

    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile boolean loginSucceeded;

    public static DeviceActivateManagement getInstance() {
        return INSTANCE;
    }

    public void setLoginSucceeded(boolean loginSucceeded) {
        this.loginSucceeded = loginSucceeded;
    }
}
