/*
 * Exposes the app's configuration to the ad core. The home activity class and product id are
 * fetched from IUcenterManager's service on every call, so nothing is cached here; the other
 * values are fixed defaults.
 */
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.tool.bucket.IUcenterManager;

/**
 * 广告核心的参数，取自应用的配置
 */
public class SceneAdParams {

    public Class<?> getMainActivityClass() {
        return IUcenterManager.getService().getHomeActivityClass();
    }

    public String getPrdid() {
        return IUcenterManager.getService().getPrdId();
    }

    /** 应用没有开启位置归因 */
    public boolean isEnableLocationAttribution() {
        return false;
    }

    /**
     * Defaults to false and is read only through isSupportGroupPackages().
     */
    private boolean supportGroupPackages;

    /** 应用统计广告点击后的安装 */
    private boolean enableAdClickStatisticsInstall = true;

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    /** 应用没有给出启动页拦截的检查类 */
    private Class<?> launchPageChecker;

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }
}
