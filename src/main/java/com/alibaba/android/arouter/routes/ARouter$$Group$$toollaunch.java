/*
 * Registers the toollaunch group's one provider route, which maps its path to LaunchModuleService
 * when the router loads this group into its path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.LaunchModuleService;

public class ARouter$$Group$$toollaunch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The lookup key is mixed case, but the path in the meta is stored lowercased.
    atlas.put("/toollaunch/provider/ToolLaunchService", RouteMeta.build(RouteType.PROVIDER, LaunchModuleService.class, "/toollaunch/provider/toollaunchservice", "toollaunch", null, -1, -2147483648));
  }
}
