/*
 * Contract for a cache of loaded ad loaders keyed by position id. Loaders can be looked up by
 * position or by ad source and session id, and a position's loaders can be moved into an
 * AdLoaderPool.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 普通缓存池：按广告位缓存加载好的广告
 */
public interface NormalLoaderPool {

    void storeLoader(String positionId, AdLoader adLoader);

    AdLoader peekLoader(String positionId);

    boolean hasLoader(String positionId);

    void removeLoader(String positionId);

    void putLoader(String positionId, AdLoader adLoader);

    AdLoader getLoader(String positionId);

    void transferLoaders(String positionId, AdLoaderPool registry);

    void evictLoader(String positionId, AdLoader adLoader);

    /**
     * Returns a position's entries as CachedLoader wrappers rather than bare loaders.
     */
    Set<CachedLoader> getLoaderSet(String positionId);

    AdLoader getLoaderBySessionId(String adSource, String sessionId);
}
