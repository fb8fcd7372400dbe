/*
 * Registers the toolwebview group's single provider route, which links its path to
 * WebViewServiceProvider when this group's table is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.WebViewServiceProvider;

public class ARouter$$Group$$toolwebview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the last segment differs in case between the key and the stored path: webviewService
    // versus webviewservice.
    atlas.put("/toolwebview/provider/webviewService", RouteMeta.build(RouteType.PROVIDER, WebViewServiceProvider.class, "/toolwebview/provider/webviewservice", "toolwebview", null, -1, -2147483648));
  }
}
