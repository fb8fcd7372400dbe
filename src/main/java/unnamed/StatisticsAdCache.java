/*
 * Process-wide cache of StatisticsAdBean keyed by session id, reached through a lazily created
 * singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance;

    private LinkedTreeMap<String, StatisticsAdBean> beanMap = new LinkedTreeMap<>();

    /**
     * Double-checked locking: volatile makes the instance created inside the lock visible to
     * threads that skip the lock.
     */
    public static StatisticsAdCache getInstance() {
        if (null == instance) {
            synchronized (StatisticsAdCache.class) {
                if (null == instance) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * An empty or null id returns null without touching the map. putBean does no such check.
     */
    public StatisticsAdBean getBean(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return beanMap.get(sessionId);
    }

    public void putBean(String sessionId, StatisticsAdBean bean) {
        beanMap.put(sessionId, bean);
    }
}
