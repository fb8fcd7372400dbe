/*
 * Keeps one timestamp in memory and in shared preferences. Setting it writes through to storage;
 * reading it reloads from storage once the cached value is more than 30 seconds old.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * 持久化保存的时间戳
 */
public class TimestampStore {
    private long timestamp = 0;
    private final SharePrefenceUtils sp;
    private static final int TIMEOUT_MS = 30 * 1000;

    public TimestampStore() {
        sp = new SharePrefenceUtils(AdCoreContext.getApplication(), TextHelper.lookupText(""));
    }

    /**
     * 更新时间
     */
    public void setTimestamp(long timestamp) {
        sp.putLong(TextHelper.lookupText(""), timestamp);
        this.timestamp = timestamp;
    }

    /**
     * 内存中的时间戳距今超过30s时从存储中重新读取
     */
    public long getTimestamp() {
        // With a cached value of 1,000 and a current time of 40,000, the gap of 39,000 exceeds
        // 30,000, so storage is read again. A new instance starts at 0 and therefore reads storage
        // on its first call.
        if (System.currentTimeMillis() - timestamp > TIMEOUT_MS) {
            this.timestamp = sp.getLong(TextHelper.lookupText(""));
        }

        return this.timestamp;
    }

    /**
     * 获取多长时间没有更新定义为超时
     * @return 毫秒
     */
    public long getExpireMillis() {
        return TIMEOUT_MS;
    }
}
