/*
 * Puts the toolecpm group's only route into the caller's map, so the path /toolecpm/ecpm resolves
 * to a provider backed by EcpmServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.EcpmServiceImpl;

public class ARouter$$Group$$toolecpm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null means this route declares no parameter types.
    atlas.put("/toolecpm/ecpm", RouteMeta.build(RouteType.PROVIDER, EcpmServiceImpl.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
  }
}
