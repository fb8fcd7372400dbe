/*
 * Registers the launch provider under its fully qualified service interface name, so it can be
 * fetched by type rather than by route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.LaunchModuleService;

public class ARouter$$Providers$$toollaunch implements IProviderGroup {
    /**
     * Load providers map.
     *
     * @param providers the providers' type and meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // Unlike the toollaunch group entry, this meta keeps the path in mixed case.
        providers.put("com.obraren.tool.router.service.ILaunchModuleService", RouteMeta.build(RouteType.PROVIDER, LaunchModuleService.class, "/toollaunch/provider/ToolLaunchService", "toollaunch", null, -1, -2147483648));
    }
}
