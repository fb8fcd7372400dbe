/*
 * Keeps one process-wide price threshold behind static accessors; any caller can replace it, and
 * reads see the latest value.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 广告缓存配置：普通缓存池里不低于此价格的广告转入共享池，未配置时为 null
 */
public final class AdCacheConfig {

    /**
     * Boxed Double so that null can mean no threshold is set.
     */
    private static Double cachePriceThreshold;

    private AdCacheConfig() {
    }

    public static Double getCachePriceThreshold() {
        return cachePriceThreshold;
    }

    public static void setCachePriceThreshold(Double threshold) {
        cachePriceThreshold = threshold;
    }
}
