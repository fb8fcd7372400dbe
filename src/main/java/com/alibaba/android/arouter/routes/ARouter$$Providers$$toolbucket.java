/*
 * Maps service interface names to provider metas for three providers, so a service can be looked
 * up by its interface type instead of by path. Each entry reuses the path and group of the
 * matching group table, so both lookups point at the same provider class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.EcpmServiceImpl;
import unnamed.StatisticsInfoProvider;
import unnamed.ToolConfigProvider;

public class ARouter$$Providers$$toolbucket implements IProviderGroup {
    /**
     * Load providers map.
     *
     * @param providers the providers' type and meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // This meta carries the same path and group as the entry in the toolecpm group table.
        providers.put("com.obraren.tool.router.service.IEcpmService", RouteMeta.build(RouteType.PROVIDER, EcpmServiceImpl.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
        providers.put("com.obraren.tool.router.service.IStatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticsInfoProvider.class, "/toolstatistics/statistics", "toolstatistics", null, -1, -2147483648));
        providers.put("com.obraren.tool.router.service.IToolConfigService", RouteMeta.build(RouteType.PROVIDER, ToolConfigProvider.class, "/toolconfig/config", "toolconfig", null, -1, -2147483648));
    }
}
