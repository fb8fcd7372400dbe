/*
 * Limits, over a sliding time window, how many loads are allowed for one matching ad code and
 * platform. log records a load as in flight by key, and report turns a finished in-flight key into
 * a timestamp. track counts the in-flight keys plus the timestamps still inside the window, and
 * returns 6 once that count reaches maxCount, otherwise 0. It stays inactive until configure is
 * given a positive window and count.
 */
package unnamed;

import android.os.SystemClock;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements EventReporter {

    private int windowSeconds = 0;
    private int maxCount = 0;

    /**
     * Loads in flight, keyed by ad code plus loader uuid. Logging the same pair twice stores it
     * only once.
     */
    private Set keys = new HashSet();
    /**
     * Completion times in arrival order, oldest first, which lets evictExpired stop at the first
     * entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    private boolean enabled = false;

    /**
     * 剔除失效数据
     */
    private void evictExpired() {
        // For example, with a 60 s window, every timestamp 60000 ms old or older is removed from
        // the head.
        Long firstTimestamp = timestamps.peekFirst();
        //将已经过期的timestamp删除
        while (firstTimestamp != null && SystemClock.elapsedRealtime() - firstTimestamp >= windowSeconds * 1000) {
            timestamps.poll();
            //弹出链表
            firstTimestamp = timestamps.peekFirst();
        }
    }

    private String buildKey(String adCode, String loaderUuid) {
        return adCode + TextHelper.lookupText("") + loaderUuid;
    }

    /**
     * 检查是否被限制
     *
     * @param adCodeId ad code id
     * @param adCode   ad code
     * @param platform 广告商
     * @param normal   是否是默认缓存池
     * @param black    是否是黑名单策略
     */
    @Override
    public int track(String adCodeId, String adCode, String platform, boolean normal, boolean black) {
        if (!enabled) {
            return 0;
        }

        if (!TextHelper.lookupText("").equals(adCode)) {
            return 0;
        }

        if (normal) {
            return 0;
        }

        evictExpired();

        // Loads still in flight count against the limit as well as loads finished within the
        // window. For example, with maxCount 3, two recent completions plus one load in flight
        // make 3 and return 6.
        int currentCount = timestamps.size() + keys.size();

        StringBuffer reason = new StringBuffer(TextHelper.lookupText(""))
                .append(adCodeId).append(TextHelper.lookupText("")).append(timestamps.size())
                .append(TextHelper.lookupText("")).append(TextHelper.lookupText("")).append(keys.size())
                .append(TextHelper.lookupText(""));

        if (currentCount >= maxCount) {
            reason.append(TextHelper.lookupText(""));
            LogUtils.logd(TextHelper.lookupText(""), reason.toString());
            return 6;
        }

        LogUtils.logd(TextHelper.lookupText(""), reason.toString());
        return 0;
    }

    /**
     * 移除对应记录，记录存在时保存当前时间
     *
     * @param adCode     ad code
     * @param loaderUuid loader uuid
     * @param platform   广告商
     * @param cacheUuid  被缓存的key
     * @param reason     原因
     */
    @Override
    public void report(String adCode, String loaderUuid, String platform, int cacheUuid, String reason) {
        if (!enabled) {
            return;
        }

        if (!TextHelper.lookupText("").equals(platform)) {
            return;
        }

        // A timestamp is added only when a matching log entry existed, so a report with no earlier
        // log does not count.
        boolean remove = keys.remove(buildKey(adCode, loaderUuid));
        if (remove) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    /**
     * 记录进行中的key
     *
     * @param adCode     ad code
     * @param loaderUuid loader uuid
     * @param platform   广告商
     */
    @Override
    public void log(String adCode, String loaderUuid, String platform) {
        if (!enabled) {
            return;
        }

        if (!TextHelper.lookupText("").equals(platform)) {
            return;
        }

        keys.add(buildKey(adCode, loaderUuid));
    }

    /**
     * 限流规则
     *
     * @param windowSeconds 时间窗口
     * @param maxCount      时间窗口内的最多拉取次数
     */
    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // A zero or negative value for either argument keeps the limiter off, so track returns 0
        // and log and report do nothing.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + windowSeconds + TextHelper.lookupText("") + maxCount + TextHelper.lookupText("") + TextHelper.lookupText(enabled ? "" : "") + TextHelper.lookupText(""));
    }
}
