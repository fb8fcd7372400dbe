/*
 * Registers the news group's single activity route into the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.quavafen.template.module.home.HotWordDetailActivity;

import java.util.Map;

public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is /news/HotWordDetailActivity, but the path stored in the metadata is the lowercase
    // /news/hotworddetailactivity.
    atlas.put("/news/HotWordDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HotWordDetailActivity.class, "/news/hotworddetailactivity", "news", null, -1, -2147483648));
  }
}
