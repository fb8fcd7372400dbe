/*
 * Fills the router's path table for the enjoy group with a single provider entry, which is added
 * each time loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.EnjoyModuleService;

public class ARouter$$Group$$enjoy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The lookup key keeps mixed case, while the path stored in the meta is lowercased.
    atlas.put("/enjoy/IModuleEnjoyService", RouteMeta.build(RouteType.PROVIDER, EnjoyModuleService.class, "/enjoy/imoduleenjoyservice", "enjoy", null, -1, -2147483648));
  }
}
