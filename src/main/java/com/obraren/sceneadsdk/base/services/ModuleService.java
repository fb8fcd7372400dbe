/*
 * Thin wrapper over ARouter's navigation(Class), so callers fetch a module service by its
 * interface.
 */
package com.obraren.sceneadsdk.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按接口查找模块服务（ARouter 的服务表）；没有注册时为 null
 */
public final class ModuleService {

    private ModuleService() {
    }

    public static <T> T getService(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
