/*
 * Loaders are registered and listed by code id, fetched singly by code id and session id, and can
 * be transferred from another pool.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderPool {

    void registerLoader(String codeId, AdLoader loader);

    void transferLoaders(String codeId, AdLoaderPool source);

    Set<CachedLoader> getLoaderSet(String codeId);

    AdLoader getLoader(String codeId, String sessionId);
}
