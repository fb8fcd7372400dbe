/*
 * Keeps ad loaders in the pool inherited from AdPoolCache and exposes them through the
 * AdLoaderRegistry methods. Each method prefixes the source or ad id with a looked-up text to
 * build the pool key, then delegates to a pool primitive such as pollLoader, addToPool or
 * clearCache. isCompatible scans the loaders under an ad id for one whose target worker's normal
 * cache key equals a given target id.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends AdPoolCache implements AdLoaderRegistry {

    /**
     * The default constructor appends a suffix to the inherited log tag; the named constructor
     * leaves the tag as the superclass sets it.
     */
    public AdLoaderCache() {
        logTag += TextHelper.lookupText("");
    }

    public AdLoaderCache(String name) {
        super(name);
    }

    @Override
    public AdLoader getLoader(String adCode) {
        // getLoader goes through pollLoader, while peekLoader passes true to pollLoaderOrNull;
        // whether an entry is removed is decided in AdPoolCache.
        String key = TextHelper.lookupText("") + adCode;
        return pollLoader(key);
    }

    @Override
    public void registerLoader(String sourceId, AdLoader loader) {
        // Delegates to putLoader, so a registered loader is flagged for the shared pool and keyed
        // with the same prefix.
        putLoader(sourceId, loader);
    }

    @Override
    public AdLoader peekLoader(String sourceId) {
        String key = TextHelper.lookupText("") + sourceId;
        return pollLoaderOrNull(key, true);
    }

    @Override
    public void putLoader(String sourceId, AdLoader loader) {
        loader.setAdCodeSharePoolCache();
        addToPool(TextHelper.lookupText("") + sourceId, loader);
    }

    @Override
    public void removeLoader(String sourceId) {
        clearCache(TextHelper.lookupText("") + sourceId);
    }

    @Override
    public boolean hasLoader(String sourceId) {
        return poolHasLoader(TextHelper.lookupText("") + sourceId);
    }

    @Override
    public void evictLoader(String sourceId, AdLoader loader) {
        // The prefixed key goes to the inherited two-argument removeLoader, not to this class's
        // one-argument removeLoader.
        removeLoader(TextHelper.lookupText("") + sourceId, loader);
    }

    @Override
    public void transferLoaders(String sourceId, AdLoaderPool statsProvider) {
        String key = TextHelper.lookupText("") + sourceId;
        // The loader set is read from statsProvider under the bare sourceId, then merged here
        // under the prefixed key.
        addCacheSet(key, statsProvider.getLoaderSet(sourceId));
    }

    @Override
    public Set<CachedLoader> getLoaderSet(String sourceId) {
        return getCacheSet(TextHelper.lookupText("") + sourceId);
    }

    @Override
    public AdLoader getLoader(String adId, String requestId) {
        return findLoaderBySessionId(TextHelper.lookupText("") + adId, requestId);
    }

    @Override
    public boolean isCompatible(String targetId, String adId) {
        // A null ad id cannot form a key, so it is treated as incompatible.
        if (adId == null) {
            return false;
        }
        String key = TextHelper.lookupText("") + adId;
        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
            // Prunes the set through removeInvalidLoaders before it is logged and scanned.
            removeInvalidLoaders(loaderSet);

            if (AdCoreContext.isDebug()) {
                LogUtils.logi(logTag,
                        TextHelper.lookupText("") + key
                        + TextHelper.lookupText("") + loaderSet.toString());
            }

            for (CachedLoader loader : loaderSet) {
                AdWorker worker = loader.loader.getTargetWorker();
                // Loaders without a target worker are skipped, and the first worker whose normal
                // cache key equals targetId makes the result true.
                if (worker != null && worker.getNormalCacheKey().equals(targetId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
