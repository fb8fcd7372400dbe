/*
 * Implements HighEcpmLoaderPool purely by delegating to inherited AdPoolCache methods with
 * prefixed keys, and keeps no state of its own. registerLoader routes through addLoader, so
 * registered loaders are flagged as well.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告加载高价Pool类
 * <p>
 * 键加上前缀后交给 {@link AdPoolCache} 处理，存入的加载器会标记为高价池缓存。
 * </p>
 */
public final class HighEcpmLoaderCache extends AdPoolCache implements HighEcpmLoaderPool {


    @Override
    public void addLoader(String codeId, AdLoader loader) {
        loader.setHighEcpmPoolCache();
        this.addToPool(TextHelper.lookupText("") + codeId, loader);
    }

    @Override
    public void evictLoader(String codeId, AdLoader loader) {
        this.removeLoader(TextHelper.lookupText("") + codeId, loader);
    }

    @Override
    public AdLoader getLoader(String codeId) {
        return this.pollLoader(TextHelper.lookupText("") + codeId);
    }

    @Override
    public void registerLoader(String codeId, AdLoader loader) {
        this.addLoader(codeId, loader);
    }

    @Override
    public AdLoader peekLoader(String codeId) {
        // Uses the same prefixed key as getLoader, but goes through pollLoaderOrNull with true
        // instead of pollLoader.
        return this.pollLoaderOrNull(TextHelper.lookupText("") + codeId, true);
    }

    @Override
    public void removeLoader(String codeId) {
        this.clearCache(TextHelper.lookupText("") + codeId);
    }

    @Override
    public void transferLoaders(String codeId, AdLoaderPool adPool) {
        // Example: for code id "123" the other pool is asked with "123", and its set is stored
        // here under the prefix plus "123".
        this.addCacheSet(TextHelper.lookupText("") + codeId, adPool.getLoaderSet(codeId));
    }

    @Override
    public boolean hasLoader(String codeId) {
        return this.poolHasLoader(TextHelper.lookupText("") + codeId);
    }

    @Override
    public Set<CachedLoader> getLoaderSet(String key) {
        return this.getCacheSet(TextHelper.lookupText("") + key);
    }

    @Override
    public AdLoader getLoader(String codeId, String sessionId) {
        return findLoaderBySessionId(TextHelper.lookupText("") + codeId, sessionId);
    }

    /**
     * Appends a looked-up suffix to the inherited logTag; the String constructor passes its tag up
     * and appends nothing.
     */
    public HighEcpmLoaderCache() {
        logTag += TextHelper.lookupText("");
    }

    public HighEcpmLoaderCache(String logTag) {
        super(logTag);
    }
}
