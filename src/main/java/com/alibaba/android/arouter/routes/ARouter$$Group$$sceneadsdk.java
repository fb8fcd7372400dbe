/*
 * Registers the sceneadsdk group's only route, a provider rather than an activity, into the map
 * passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obraren.sceneadsdk.base.services.ModuleSceneAdService;

import java.util.Map;

public class ARouter$$Group$$sceneadsdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names the interface, IModuleSceneAdService, while the class registered under it is
    // ModuleSceneAdService.
    atlas.put("/sceneadsdk/IModuleSceneAdService", RouteMeta.build(RouteType.PROVIDER, ModuleSceneAdService.class, "/sceneadsdk/imodulesceneadservice", "sceneadsdk", null, -1, -2147483648));
  }
}
