/*
 * Wraps an ad loader together with the elapsed-realtime moment it was cached, and stamps the same
 * time onto the loader. compareTo returns a negative value for the preferred loader, so a sorted
 * collection puts the best candidate first. isExpired compares the age of the entry with the
 * loader's expiry, which is given in minutes.
 */
package unnamed;

import android.os.SystemClock;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public class CachedLoader implements Comparable<CachedLoader> {
    /**
     * 缓存的AdLoader
     */
    public final AdLoader loader;

    private final long cachedAt;

    /**
     * The constructor is private, so instances come only from wrap. The timestamp is kept here and
     * also pushed to the loader.
     */
    private CachedLoader(AdLoader loader, long cachedAt) {
        this.loader = loader;
        this.cachedAt = cachedAt;
        this.loader.setCacheTime(cachedAt);
    }

    /**
     * elapsedRealtime counts from boot and is not affected by changes to the wall clock, so ages
     * measured from it never run backwards.
     */
    public static CachedLoader wrap(AdLoader loader) {
        return new CachedLoader(loader, SystemClock.elapsedRealtime());
    }

    /**
     * 比较两个缓存，优先级高的返回负数
     *
     * @param o other
     * @return int
     */
    @Override
    public int compareTo(CachedLoader o) {
        // 同一个loader时返回0
        if (this.loader == o.loader) {
            return 0;
        }
        // Each check decides only when it finds a difference. If both loaders are share-pool
        // caches, or both are high-ecpm-pool caches, the higher ecpm wins (30 against 20 returns
        // -1). Next, the lower priority value wins, then the lower weight. Loaders that tie on
        // every key fall back to hashCode order, so different loaders are seldom treated as equal.
        AdLoader pair = this.loader;
        AdLoader other = o.loader;

        // 按照价格排序
        if (pair.isAdCodeSharePoolCache() && other.isAdCodeSharePoolCache()) {
            if (pair.getEcpm() > other.getEcpm()) {
                return -1;
            } else if (pair.getEcpm() < other.getEcpm()) {
                return 1;
            }
        }

        // 按照价格排序
        if (pair.isHighEcpmPoolCache() && other.isHighEcpmPoolCache()) {
            if (pair.getEcpm() > other.getEcpm()) {
                return -1;
            } else if (pair.getEcpm() < other.getEcpm()) {
                return 1;
            }
        }

        // 优先级的策略的优先级排序
        if (pair.getPriorityS() < other.getPriorityS()) {
            return -1;
        }
        if (pair.getPriorityS() > other.getPriorityS()) {
            return 1;
        }

        // 权重策略的优先级排序
        if (pair.getWeightL() < other.getWeightL()) {
            return -1;
        }
        if (pair.getWeightL() > other.getWeightL()) {
            return 1;
        }
        return Integer.compare(pair.hashCode(), other.hashCode());
    }

    public boolean isExpired() {
        // For example, a 5-minute expiry becomes 300000 ms, so an entry cached 300000 ms ago or
        // longer counts as expired.
        long currentTime = SystemClock.elapsedRealtime();
        // 过期时间单位是分钟，换算为毫秒比较
        return currentTime - cachedAt >= loader.getCacheExpireTime() * 60L * 1000L;
    }

    @Override
    public String toString() {
        // Joins the loader's priority, weight, position id, source type, ecpm and target-worker
        // cache key. A missing target worker contributes an empty string.
        return TextHelper.lookupText("")
                + loader.getPriorityS() + TextHelper.lookupText("")
                + loader.getWeightL() + TextHelper.lookupText("")
                + loader.getPositionId() + TextHelper.lookupText("")
                + loader.getSource().getSourceType() + TextHelper.lookupText("")
                + loader.getEcpm() + '}' + TextHelper.lookupText("")
                + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + TextHelper.lookupText("");
    }
}
