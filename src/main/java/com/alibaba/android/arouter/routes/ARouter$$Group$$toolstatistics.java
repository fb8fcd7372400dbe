/*
 * Adds one provider route for the toolstatistics group, so the path /toolstatistics/statistics
 * resolves to StatisticsInfoProvider once the group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.StatisticsInfoProvider;

public class ARouter$$Group$$toolstatistics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path match exactly, so no case change is involved here.
    atlas.put("/toolstatistics/statistics", RouteMeta.build(RouteType.PROVIDER, StatisticsInfoProvider.class, "/toolstatistics/statistics", "toolstatistics", null, -1, -2147483648));
  }
}
