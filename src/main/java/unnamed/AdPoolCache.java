/*
 * Keeps per-key caches of ad loaders and hands them out to subclasses. Each cache is a sorted
 * concurrent set of CachedLoader wrappers held in loaderPools. addToPool and addCacheSet fill a
 * pool, while pollLoaderOrNull, findLoaderBySessionId and poolHasLoader read it. Before most
 * reads, removeInvalidLoaders prunes entries that are expired or whose loader has already
 * transferred its show. Reading a loader leaves it in its set; entries leave only through
 * removeLoader, clearCache or pruning. Shared instances of three concrete pools come from a lazy
 * holder class, while the create methods build fresh pools with their own log tags.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdPoolCache {

    protected String logTag = TextHelper.lookupText("");
    /**
     * Maps a pool key to its loaders. Each set stays sorted by CachedLoader's own ordering, which
     * decides both the entry first() returns and the impression order numbering.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedLoader>> loaderPools = new ConcurrentHashMap<>();

    /**
     * Numbers every entry in iteration order starting at startOrder, so with startOrder 1 and
     * three cached loaders the orders become 1, 2 and 3. addToPool reruns this after each insert,
     * so the numbers stay consecutive.
     */
    private void updateImpressionOrder(ConcurrentSkipListSet<CachedLoader> loaderSet, int startOrder) {
        if (loaderSet == null) {
            return;
        }

        Iterator<CachedLoader> it = loaderSet.iterator();

        int index = startOrder;

        while (it.hasNext()) {
            CachedLoader entry = it.next();
            entry.loader.setImpressionOrder(index);

            index++;
        }
    }

    /**
     * The three shared pools are created only when a getter first touches this class, through JVM
     * class initialization, so no locking is written here.
     */
    private static class SingletonHolder {
        private static final HighEcpmLoaderPool sharedHighEcpmStrategy = new HighEcpmLoaderCache();
        private static final AdLoaderRegistry sharedDefaultStrategy = new AdLoaderCache();
        private static final NormalLoaderPool sharedNormalStrategy = new AdLoaderManager();
    }

    public static NormalLoaderPool getNormalStrategy() {
        return SingletonHolder.sharedNormalStrategy;
    }

    protected AdPoolCache() {
    }

    /**
     * The tag is appended after a fixed separator to the base tag, so each pool built by the
     * create methods logs under its own tag.
     */
    protected AdPoolCache(String tag) {
        logTag = logTag + TextHelper.lookupText("") + tag;
    }

    public static HighEcpmLoaderPool getHighEcpmStrategy() {
        return SingletonHolder.sharedHighEcpmStrategy;
    }

    /**
     * Returns a new, unshared pool on every call, unlike getDefaultStrategy.
     */
    public static AdLoaderRegistry createNamedStrategy(String name) {
        return new AdLoaderCache(name);
    }

    /**
     * Also builds a new pool on each call; the name it receives is the prefix placed after a fixed
     * leading string.
     */
    public static HighEcpmLoaderPool createPrefixedStrategy(String prefix) {
        return new HighEcpmLoaderCache(TextHelper.lookupText("") + prefix);
    }

    public static AdLoaderRegistry getDefaultStrategy() {
        return SingletonHolder.sharedDefaultStrategy;
    }

    /**
     * Lists only pools whose key starts with a fixed prefix. dumpOtherCachedLoaders lists the
     * rest, so the two together cover every key.
     */
    public String dumpCachedLoaders() {
        StringBuffer builder = new StringBuffer(TextHelper.lookupText(""));

        Set<String> keySet = loaderPools.keySet();
        for (String key : keySet) {
            if (key.startsWith(TextHelper.lookupText(""))) {
                ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
                if (loaderSet != null) {
                    builder.append(key).append(TextHelper.lookupText("")).append(loaderSet.toString()).append("\n").append("\n");
                }
            }
        }

        return builder.toString();
    }

    public String dumpOtherCachedLoaders() {
        StringBuffer builder = new StringBuffer(TextHelper.lookupText(""));

        Set<String> keySet = loaderPools.keySet();
        for (String key : keySet) {
            if (!key.startsWith(TextHelper.lookupText("")))  {
                ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
                if (loaderSet != null) {
                    builder.append(key).append(TextHelper.lookupText("")).append(loaderSet.toString()).append("\n").append("\n");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Scans the pool for posId in sort order and returns the first loader that is not expired, has
     * not transferred its show and carries the same session id. That loader stays in the pool. A
     * null sessionId or an unknown posId gives null.
     */
    protected AdLoader findLoaderBySessionId(String posId, String sessionId) {
        if (sessionId == null) {
            return null;
        }

        if (loaderPools.containsKey(posId)) {
            ConcurrentSkipListSet<CachedLoader> loaders = loaderPools.get(posId);
            if (loaders == null) {
                return null;
            }

            for (CachedLoader cachedLoader : loaders) {
                if (!cachedLoader.isExpired()) {
                    AdLoader loader = cachedLoader.loader;
                    if (loader != null) {
                        if (!loader.isHasTransferShow()) {
                            if (sessionId.equals(loader.getSessionId())) {
                                return loader;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the live pool set itself, so changes the caller makes to it reach the cache. A null
     * or unknown key gives null.
     */
    protected Set<CachedLoader> getCacheSet(String key) {
        if (key == null) {
            return null;
        }

        if (!loaderPools.containsKey(key)) {
            return null;
        }

        return loaderPools.get(key);
    }

    /**
     * Moves the entries of list into the pool for key, creating the pool on first use, then clears
     * list, so the caller's set is empty afterwards. A null or empty list returns before any pool
     * is created.
     */
    protected synchronized void addCacheSet(String key, Set<CachedLoader> list) {
        LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText(""));

        if (list == null || list.isEmpty()) {
            LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText(""));
            return;
        } else {
            LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + list.toString());
        }

        ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
        if (loaderSet == null) {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderPools.put(key, loaderSet);
        }

        // 拷贝整个缓存集合
        loaderSet.addAll(list);

        LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loaderSet.toString());

        // Runs only after addAll, so every entry is already in the pool when the caller's set is
        // emptied.
        list.clear();

        LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + list.toString());
    }

    /**
     * Empties the pool's set but leaves the key mapped to it, so later adds reuse the same set.
     */
    protected void clearCache(String key) {
        if (key == null) {
            return;
        }

        LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText(""));

        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
            if (loaderSet != null) {
                loaderSet.clear();


                if (AdCoreContext.isDebug()) {
                    LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loaderSet.toString());
                }
            }
        }
    }

    protected AdLoader pollLoader(String key) {
        return pollLoaderOrNull(key, false);
    }

    /**
     * Prunes the pool, then returns its first entry's loader without removing it. If that entry
     * became expired or transferred its show after pruning, it is dropped and the call recurses to
     * the next entry, returning null once the set is empty. With isGetLoaderOnly false the
     * loader's cache quote count goes up. In both cases its pool placement eCPM is reset to -1.0.
     */
    protected AdLoader pollLoaderOrNull(String key, boolean isGetLoaderOnly) {
        if (!loaderPools.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
        if (loaderSet == null || loaderSet.isEmpty()) {
            return null;
        }

        // Because the pool is pruned here, the checks below only catch entries that changed state
        // after this pass.
        removeInvalidLoaders(loaderSet);

        if (loaderSet.isEmpty()) {
            return null;
        }

        // 取出排在最前的一个
        CachedLoader cachedLoader = loaderSet.first();
        AdLoader loader = cachedLoader.loader;
        if (cachedLoader.isExpired()) {
            if (AdCoreContext.isDebug()) {
                if (isGetLoaderOnly) {
                    LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
                } else {
                    LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
                }
            }

            loaderSet.remove(cachedLoader);

            // 递归取下一个
            return pollLoaderOrNull(key, isGetLoaderOnly);
        }

        if (loader.isHasTransferShow()) {

            if (AdCoreContext.isDebug()) {
                if (isGetLoaderOnly) {
                    LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
                } else {
                    LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
                }
            }

            loaderSet.remove(cachedLoader);

            // 递归取下一个
            return pollLoaderOrNull(key, isGetLoaderOnly);
        }

        if (AdCoreContext.isDebug()) {
            if (isGetLoaderOnly) {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
            } else {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
            }
        }

        if (AdCoreContext.isDebug()) {
            LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loaderSet.toString());
        }

        // Only the pollLoader path, which passes false, raises the quote count; a look with true
        // leaves it unchanged.
        if (!isGetLoaderOnly) {
            loader.addCacheQuoteCount();
        }

        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);

        return loader;
    }

    /**
     * Prunes before checking, so a pool holding only expired or already shown loaders is left
     * empty and reports false.
     */
    protected boolean poolHasLoader(String key) {
        if (key == null) {
            return false;
        }

        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
            removeInvalidLoaders(loaderSet);

            return loaderSet != null && !loaderSet.isEmpty();
        }

        return false;
    }

    /**
     * Because this method and addCacheSet are synchronized on the same object, two inserts for one
     * key cannot race to create separate sets. Loaders that do not support caching, or have
     * already transferred their show, are skipped.
     */
    protected synchronized void addToPool(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (AdCoreContext.isDebug()) {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
            }

            return;
        }

        // 已转移展示的loader不再缓存
        if (loader.isHasTransferShow()) {

            if (AdCoreContext.isDebug()) {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
            }

            return;
        }

        // Tags the loader by its worker's fill mode. The VAdPosId checks come first, so a worker
        // in both modes gets only setVADPosIdRequest.
        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (worker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        // 缓存广告数据对象
        AdLoader cacheLoader = loader.toCache();
        ConcurrentSkipListSet<CachedLoader> loaderSet;

        if (loaderPools.containsKey(key)) {
            loaderSet = loaderPools.get(key);
            if (loaderSet == null) {
                loaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderPools.put(key, loaderSet);
        }

        loaderSet.add(CachedLoader.wrap(cacheLoader));

        // When the worker is in normal mode and a loader has already succeeded, numbering starts
        // at 1 instead of 0.
        int startOrder = 0;
        if (worker != null && worker.isNormalMode()) {
            if (loader.getSucceedLoader() != null) {
                startOrder = 1;
            }
        }

        updateImpressionOrder(loaderSet, startOrder);

        if (AdCoreContext.isDebug()) {
            LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + cacheLoader.getPositionId() + TextHelper.lookupText("") + (cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().getNormalCacheKey() : "") + TextHelper.lookupText(""));
        }

        loaderPools.put(key, loaderSet);

        if (AdCoreContext.isDebug()) {
            LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loaderSet.toString());
        }
    }

    /**
     * Removes the entry equal to a fresh wrapper of loader. Since the sorted set matches elements
     * through their ordering, this succeeds only when that wrapper compares equal to the stored
     * one. A null key returns at once.
     */
    protected void removeLoader(String key, AdLoader loader) {
        if (key == null) {
            return;
        }

        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> loaderSet = loaderPools.get(key);
            if (loaderSet.isEmpty()) {
                return;
            }

            if (loaderSet.remove(CachedLoader.wrap(loader))) {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loader.getPositionId() + TextHelper.lookupText("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + TextHelper.lookupText(""));
            }

            if (AdCoreContext.isDebug()) {
                LogUtils.logi(logTag, TextHelper.lookupText("") + key + TextHelper.lookupText("") + loaderSet.toString());
            }
        }
    }

    /**
     * 删除广告位缓存池无效的loader
     */
    protected void removeInvalidLoaders(ConcurrentSkipListSet<CachedLoader> loaderSet) {
        if (loaderSet == null) {
            return;
        }

        // Removing through the set while iterating is allowed, because a concurrent skip-list
        // set's iterator is weakly consistent and does not throw on concurrent change.
        Iterator<CachedLoader> loaderIterator = loaderSet.iterator();
        while (loaderIterator.hasNext()) {
            CachedLoader cachedLoader = loaderIterator.next();
            // Expired entries are dropped first, so only live entries have their loader's show
            // state checked.
            if (cachedLoader.isExpired()) {
                loaderSet.remove(cachedLoader);
                continue;
            }

            AdLoader loader = cachedLoader.loader;
            if (loader.isHasTransferShow()) {
                loaderSet.remove(cachedLoader);
            }
        }
    }

}
