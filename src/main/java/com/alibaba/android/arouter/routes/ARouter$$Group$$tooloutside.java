/*
 * Registers the tooloutside group's single route, a provider, into the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.obraren.tool.function.OsServiceProvider;

import java.util.Map;

public class ARouter$$Group$$tooloutside implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key has the extra segment /provider/, and its stored path is the lowercase
    // /tooloutside/provider/osservice.
    atlas.put("/tooloutside/provider/osService", RouteMeta.build(RouteType.PROVIDER, OsServiceProvider.class, "/tooloutside/provider/osservice", "tooloutside", null, -1, -2147483648));
  }
}
