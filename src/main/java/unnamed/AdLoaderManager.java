/*
 * Pool of ad loaders keyed by position id, built on AdPoolCache; most interface methods forward to
 * the inherited pool operations. transferLoaders moves the loader set for a position out of
 * another AdLoaderPool into this pool. Before that, it diverts each loader whose eCPM reaches the
 * configured cache price threshold into the default strategy pool, keyed by position type.
 * storeLoader and putLoader both add to the pool, while peekLoader and getLoader differ in calling
 * pollLoaderOrNull or pollLoader.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdCacheConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

public final class AdLoaderManager extends AdPoolCache implements NormalLoaderPool {
    public AdLoaderManager() {
        // The no-argument constructor appends a suffix to the inherited tag, while the other
        // constructor passes a complete tag to the superclass.
        logTag += TextHelper.lookupText("");
    }

    public AdLoaderManager(String logTag) {
        super(logTag);
    }

    @Override
    public void storeLoader(String positionId, AdLoader adLoader) {
        putLoader(positionId, adLoader);
    }

    @Override
    public AdLoader peekLoader(String positionId) {
        return pollLoaderOrNull(positionId, true);
    }

    @Override
    public boolean hasLoader(String positionId) {
        return poolHasLoader(positionId);
    }

    @Override
    public void removeLoader(String positionId) {
        clearCache(positionId);
    }

    @Override
    public void putLoader(String positionId, AdLoader adLoader) {
        addToPool(positionId, adLoader);
    }

    @Override
    public AdLoader getLoader(String positionId) {
        return pollLoader(positionId);
    }

    @Override
    public void transferLoaders(String positionId, AdLoaderPool registry) {
        Set<CachedLoader> loaderList = registry.getLoaderSet(positionId);
        // A null or empty set means there is nothing to move: it is logged and this pool is left
        // unchanged.
        if (loaderList == null || loaderList.isEmpty()) {
            LogUtils.logi(logTag, TextHelper.lookupText("") + positionId + TextHelper.lookupText(""));
            return;
        }
        // With no threshold configured, every loader in the set is added here unchanged.
        Double priceThreshold = AdCacheConfig.getCachePriceThreshold();
        if (priceThreshold != null) {
            double price = priceThreshold;
            LogUtils.logd(logTag, TextHelper.lookupText("") + price);
            Set<CachedLoader> markPricedList = new HashSet<>();
            for (CachedLoader data : loaderList) {
                AdLoader adLoader = data.loader;
                int positionType = adLoader.getPositionType();
                //不低于设定的价格的广告
                if (adLoader.getEcpm() >= price) {
                    LogUtils.logd(logTag, adLoader.getPositionId() + TextHelper.lookupText("") + adLoader.getEcpm() + TextHelper.lookupText("") + price);
                    // A matching loader is keyed by its position type as a string, so type 5 is
                    // stored under "5", not under positionId.
                    AdPoolCache.getDefaultStrategy().putLoader(String.valueOf(positionType), data.loader);
                    markPricedList.add(data);
                }
            }
            // Removal happens after the loop because removing from the set during a for-each over
            // it could throw ConcurrentModificationException.
            if (markPricedList.isEmpty() == false) {
                for (CachedLoader data : markPricedList) {
                    loaderList.remove(data);
                }
            }
        } else {
            LogUtils.logd(logTag, TextHelper.lookupText(""));
        }
        // The loaders left over are cached under the original positionId; for example, with
        // threshold 10 and eCPMs 12 and 8, only the loader at 8 stays here.
        addCacheSet(positionId, loaderList);
    }

    @Override
    public void evictLoader(String positionId, AdLoader adLoader) {
        removeLoader(positionId, adLoader);
    }

    @Override
    public Set<CachedLoader> getLoaderSet(String positionId) {
        return getCacheSet(positionId);
    }

    @Override
    public AdLoader getLoaderBySessionId(String adSource, String sessionId) {
        return findLoaderBySessionId(adSource, sessionId);
    }

}
