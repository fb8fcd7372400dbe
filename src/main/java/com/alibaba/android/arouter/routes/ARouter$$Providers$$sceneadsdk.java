/*
 * Maps fully qualified interface names to provider metadata, so a service can be looked up by the
 * interface it is requested as.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.obraren.sceneadsdk.base.services.ModuleSceneAdService;

import java.util.Map;

public class ARouter$$Providers$$sceneadsdk implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.obraren.sceneadsdk.base.services.IModuleSceneAdService", RouteMeta.build(RouteType.PROVIDER, ModuleSceneAdService.class, "/sceneadsdk/IModuleSceneAdService", "sceneadsdk", null, -1, -2147483648));
        // This has the same class, path and group as the entry above, so both interface names
        // resolve to ModuleSceneAdService.
        providers.put("com.obraren.sceneadsdk.base.services.ISdkConfigService", RouteMeta.build(RouteType.PROVIDER, ModuleSceneAdService.class, "/sceneadsdk/IModuleSceneAdService", "sceneadsdk", null, -1, -2147483648));
    }
}
