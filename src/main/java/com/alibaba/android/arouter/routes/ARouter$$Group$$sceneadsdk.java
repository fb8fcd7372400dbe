package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obraren.sceneadsdk.base.services.SceneAdModuleService;

import java.util.Map;

public class ARouter$$Group$$sceneadsdk implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/sceneadsdk/module", RouteMeta.build(RouteType.PROVIDER, SceneAdModuleService.class, "/sceneadsdk/module", "sceneadsdk", null, -1, -2147483648));
    }
}
