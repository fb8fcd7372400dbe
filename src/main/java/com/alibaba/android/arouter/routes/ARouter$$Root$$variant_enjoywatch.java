/*
 * Lists the route groups this root knows by name and gives each one its table class, so a group's
 * routes can be found from its name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$variant_enjoywatch implements IRouteRoot {
    /**
     * Keys are group names, so putting the same name twice keeps only the later class.
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each group name maps to its table class.
        routes.put("enjoy", ARouter$$Group$$enjoy.class);
        routes.put("tool", ARouter$$Group$$tool.class);
        routes.put("mine", ARouter$$Group$$mine.class);
        routes.put("news", ARouter$$Group$$news.class);
    }
}
