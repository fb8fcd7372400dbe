/*
 * Adds the toolconfig group's single route to the map it is given, so the path /toolconfig/config
 * resolves to a provider served by ToolConfigProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.ToolConfigProvider;

public class ARouter$$Group$$toolconfig implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Calling this again just overwrites the same key.
    atlas.put("/toolconfig/config", RouteMeta.build(RouteType.PROVIDER, ToolConfigProvider.class, "/toolconfig/config", "toolconfig", null, -1, -2147483648));
  }
}
