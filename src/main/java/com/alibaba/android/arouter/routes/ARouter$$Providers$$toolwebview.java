/*
 * Lets the web view provider be found by its service interface name; the single entry points to
 * WebViewServiceProvider in the toolwebview group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.WebViewServiceProvider;

public class ARouter$$Providers$$toolwebview implements IProviderGroup {
    /**
     * Load providers map.
     *
     * @param providers the providers' type and meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The path keeps the capital S, while the group table stores it lowercased.
        providers.put("com.obraren.tool.router.service.IToolWebFunctionService", RouteMeta.build(RouteType.PROVIDER, WebViewServiceProvider.class, "/toolwebview/provider/webviewService", "toolwebview", null, -1, -2147483648));
    }
}
