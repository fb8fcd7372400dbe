package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * 过期时间记录器
 */
public class ExpiryTracker {

    private static final long TWO_DAYS_MS = 2 * 24 * 3600 * 1000L;

    /**
     * 获取保存的时间
     * @param key key
     * @return 保存的时间
     */
    public static long getSavedTime(String key){
        return SpUtils.getLong(key);
    }

    /**
     * 是否过期
     * @param key key
     * @return true：过期；false:未过期
     */
    public static boolean isExpired(String key){
        return System.currentTimeMillis() - getSavedTime(key) > TWO_DAYS_MS;
    }

    /**
     * 保存时间
     * @param key key
     */
    public static void saveTime(String key){
        SpUtils.putLong(key, System.currentTimeMillis());
    }
}
