/*
 * Maps one service interface name to the enjoy provider, so EnjoyModuleService can be found by
 * type as well as through the enjoy group's path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.EnjoyModuleService;

public class ARouter$$Providers$$variant_enjoywatch implements IProviderGroup {
    /**
     * Load providers map.
     *
     * @param providers the providers' type and meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The path here keeps mixed case, unlike the lowercased one in the enjoy group table.
        providers.put("com.tools.base.router.IModuleEnjoyService", RouteMeta.build(RouteType.PROVIDER, EnjoyModuleService.class, "/enjoy/IModuleEnjoyService", "enjoy", null, -1, -2147483648));
    }
}
