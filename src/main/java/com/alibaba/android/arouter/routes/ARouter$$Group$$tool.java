/*
 * Registers the tool group's single route, which opens CameraActivity, into the map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.quavafen.template.module.glass.CameraActivity;

import java.util.Map;

public class ARouter$$Group$$tool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals, the stored path is lowercase, and the group is tool.
    atlas.put("/tool/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/tool/cameraactivity", "tool", null, -1, -2147483648));
  }
}
