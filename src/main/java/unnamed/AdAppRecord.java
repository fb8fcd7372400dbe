/*
 * Immutable record that pairs an ad statistics bean with its app package name and the wall-clock
 * time the record was made.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdAppRecord {
    private final long timestamp;
    private final String packageName;
    public final StatisticsAdBean bean;


    private AdAppRecord(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }


    /**
     * Returns null for a null bean or an empty package name, so callers must check for null;
     * otherwise the timestamp is the current time in milliseconds.
     */
    public static AdAppRecord create(StatisticsAdBean bean) {
        if (bean == null) {
            return null;
        }

        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }

        return new AdAppRecord(bean, System.currentTimeMillis());
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
