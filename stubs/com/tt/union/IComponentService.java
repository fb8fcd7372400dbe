/*
 * Every default method ignores its arguments and does nothing, and isInitialized always returns
 * false, so callers still see the service as uninitialised after init.
 */
package com.tt.union;

import android.app.Application;

/**
 * Stand-in for the closed component service's interface, which no registry serves: the calls that
 * unnamed.ComponentServiceProxy makes, each doing nothing, and an uninitialised state.
 */
public interface IComponentService {

    interface IAutoStartHandler {
    }

    interface ITestHandler {
    }

    interface IShownCountHandler {
    }

    interface ITimeTaskHandler {
    }

    default void init(Application app, String key, String securityKey, String channel, boolean logEnabled, int maxDays) {
    }

    default boolean isInitialized() {
        return false;
    }

    default void registerCallbacks(Application app) {
    }

    default void setAutoStartHandler(IAutoStartHandler handler) {
    }

    default void setContentId(String contentId) {
    }

    default void setTestHandler(ITestHandler handler) {
    }

    default void setSysShowSplashAd(boolean enabled) {
    }

    default void setSysShowFlowAD(boolean enabled) {
    }

    default void setSysCloseOldStyle(boolean enabled) {
    }

    default void setIsDoubleDelayInitTime(boolean enabled) {
    }

    default void setIsHalfTimes(boolean enabled) {
    }

    default void setForegroundEnable(boolean enabled) {
    }

    default void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enabled) {
    }

    default void setNewSceneOSEnable(boolean enabled) {
    }

    default void setLogcatEnabled(boolean enabled) {
    }

    default void setIsInstallGuideEnable(boolean enabled) {
    }

    default void setShownCountHandler(IShownCountHandler handler) {
    }

    default void setTimeTaskHandler(ITimeTaskHandler handler) {
    }

    default void setWallpaperServiceName(String name) {
    }

    default void setWriteLogFile(boolean enabled) {
    }

    default void setOAEnabled(boolean enabled) {
    }

    default void testPageResultReport() {
    }

    default void updateTestMode(boolean enabled) {
    }

    default void useCustomLockScreenStyle() {
    }

    default void setUnlockOldStyle(boolean enabled) {
    }

    default void requestConfigBySceneSdk() {
    }

    default void requestConfigForce(int scene) {
    }
}
