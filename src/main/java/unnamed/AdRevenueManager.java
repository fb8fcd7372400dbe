/*
 * Keeps a per-day running total of ad revenue and a fallback eCPM price table. Each loaded ad's
 * eCPM is added to the day's sum and converted to an ARPU figure. The counters are saved as JSON
 * in MMKV, so the singleton restores them the next time it is built. An ad that reports an eCPM of
 * zero is priced from two in-memory tables filled from a remote eCPM config, first by source type
 * plus position id and then by position type. Accumulation runs under a write lock, and after a
 * day change lookups request the config again from 12:refreshMinute local time.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.template.TextHelper;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.controller.AdAggregationController;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * describe：广告金额管理器
 */
public class AdRevenueManager implements AdPreloader {

    // 用于记录CPM集合的 Map，第一层为广告来源，第二层为广告位 ID 及其对应的 CPM 值
    private final Map<String, Map<String, String>> sourceEcpmMap = new HashMap<>();
    // 按广告位置类型记录对应 CPM 值的 Map
    private final Map<Integer, String> positionEcpmMap = new HashMap<>();

    /**
     * Only the write side is used, in accumulateEcpm, so counter updates and their persistence
     * never interleave.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private long lastRefreshTime = -1L;

    /**
     * Restores the counters from the saved snapshot; a missing snapshot leaves the fields at their
     * defaults. The zero BigDecimals filled in afterwards let accumulateEcpm call add without a
     * null check.
     */
    private AdRevenueManager() {
        // 读取存储的 JSON 数据
        String jsonStr = storage.getString(TextHelper.lookupText(""), null);
        if (!TextUtils.isEmpty(jsonStr)) {
            RevenueSnapshot savedData = JSON.parseObject(jsonStr, RevenueSnapshot.class);
            if (savedData != null) {
                // 更新累积数据等赋值操作
                showCount = savedData.showCount;
                accumulatedEcpm = new BigDecimal(savedData.ecpmTotal);
                accumulatedArpu = new BigDecimal(savedData.arpuTotal);
                cacheDay = savedData.dayArpu;
            }
        }
        // 判断累积数据如果为空，则给默认空值
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
        // hashCode % 10 lies in -9..9, and abs maps it to 0..9. A hash of -37 gives -7, then 7,
        // then 19, so different devices tend to get different refresh minutes.
        refreshMinute = Math.abs(Machine.getAndroidId(AdCoreContext.getContext()).hashCode() % 10) + 12;
    }

    /**
     * The JVM initialises the holder on the first getInstance call, so the constructor runs once
     * and only when first needed.
     */
    private static class SingletonHolder {   // 静态内部类单例
        private static final AdRevenueManager instance = new AdRevenueManager();
    }

    public static AdRevenueManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Set by refreshData before fetching and cleared in every fetchRates callback path, so calling
     * refreshData while a request is in flight does nothing.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * An empty or null cacheDay, as on first run, counts as a different day, which makes
     * accumulateEcpm reset the counters.
     */
    private boolean isSameDay(String cacheDay) {
        if (TextUtils.isEmpty(cacheDay)) {
            return false;
        }
        String timeStr = dateFormat.format(System.currentTimeMillis());
        return cacheDay.equals(timeStr);
    }

    /**
     * SimpleDateFormat is not thread-safe; all of its uses here run inside accumulateEcpm under
     * the write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(TextHelper.lookupText(""), Locale.getDefault());

    /**
     * The stamp under dateKey is written only when absent, and true is returned then; otherwise
     * true means the stored stamp equals today's formatted date.
     */
    private boolean checkDailyStamp() {
        String dailyTimeStamp = storage.getString(dateKey, null);
        if (TextUtils.isEmpty(dailyTimeStamp)) {
            String timeStr = dateFormat.format(System.currentTimeMillis());
            storage.putString(dateKey, timeStr);
            return true;
        }
        String timeStr = dateFormat.format(System.currentTimeMillis());
        return dailyTimeStamp.equals(timeStr);
    }

    /**
     * 记录 ECPM 的方法
     *
     * @param positionType   广告位置类型
     * @param sourceType     广告来源类型
     * @param positionId     广告位置 ID
     * @param ecpm           广告 ECPM 值
     * @param revenueCallback 广告价值监听 ARPU 值
     */
    public void recordEcpm(int positionType, String sourceType, String positionId, double ecpm, RevenueCallback revenueCallback) {
        // Accumulation happens inside the listener, so when the eCPM is zero and a config fetch is
        // needed it runs later, from the fetch callback.
        this.obtainEcpm(positionType, sourceType, positionId, ecpm, new EcpmListener() {
            @Override
            public void deliver(BigDecimal decimal) {
                accumulateEcpm(positionId, revenueCallback, decimal);
            }
        });
    }

    /**
     * Ads shown on cacheDay; reset to 0 when the first ad of another day is accumulated.
     */
    private int showCount = 0;

    // 总 CPM
    private BigDecimal accumulatedEcpm;

    /**
     * Last computed ARPU (accumulatedEcpm × 100 / 1000); the next value is compared with it to
     * decide whether to notify.
     */
    private BigDecimal accumulatedArpu;

    /**
     * Day string of the last accumulation; a mismatch with today resets all three totals.
     */
    private String cacheDay;

    private void accumulateEcpm(String positionId, RevenueCallback revenueCallback, BigDecimal cpmCurrent) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + positionId);
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + cpmCurrent);

            // A different or unrecorded day restarts the daily totals from zero before this ad is
            // added.
            if (!isSameDay(cacheDay)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }

            // 累积展示次数
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + showCount);
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + accumulatedEcpm.toString());
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + accumulatedArpu.toString());
            showCount = ++showCount;
            // 累积 CPM
            accumulatedEcpm = accumulatedEcpm.add(cpmCurrent);
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + showCount);
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + accumulatedEcpm.toString());

            // 计算 ARPU 值
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("") + arpu.toString());

            // 判断当前日期是否与存储的日期一致
            boolean isNewDay = checkDailyStamp();
            if (isNewDay) {
                LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
                // compareTo ignores scale, so 1.50 and 1.5 count as equal. An ad adding zero eCPM
                // leaves ARPU unchanged and sends no callback.
                if (accumulatedArpu.compareTo(arpu) != 0) {
                    LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
                    if (revenueCallback != null) {
                        revenueCallback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
            }
            LogUtils.logd(LOG_TAG, TextHelper.lookupText(""));
            // Stored whether or not the callback fired, so the next call compares against this
            // value.
            accumulatedArpu = arpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());

            // 使用 fastjson 转化为 JSON 字符串存储到 MMKV
            String jsonString = RevenueSnapshot.toJson(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), cacheDay);
            storage.putString(statsKey, jsonString);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private static final String LOG_TAG = TextHelper.lookupText("");

    /**
     * A null loader is ignored; otherwise the loader's position, source and eCPM go through
     * recordEcpm.
     */
    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback listener) {
        if (loader == null) {
            return;
        }
        recordEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), listener);
    }

    @Override
    public void onLoadStart(RevenueCallback revenueCallBack) {
    }

    @Override
    public int getEventType() {
        return 10;
    }

    // 存储日期、展示次数、总 CPM 和总 ARPU 等数据的键（使用 MMKV）
    private static final String dateKey = TextHelper.lookupText("");
    private static final String statsKey = TextHelper.lookupText("");

    /**
     * The totals are reset only when the next ad of a new day is accumulated, so this can still
     * return the previous day's figure.
     */
    public BigDecimal getAccumulatedArpu() {
        return accumulatedArpu;
    }


    /**
     * Field initialisers run before the constructor body, so storage is ready when the constructor
     * reads the snapshot.
     */
    private final MMKV storage = MmkvUtils.getMmkv(TextHelper.lookupText(""));

    /**
     * 跨天后 12 点整点时段内触发刷新的分钟数，由 Android ID 计算，取值 12~21
     */
    private final int refreshMinute;

    /**
     * On success the config is merged and persisted; on failure the last persisted copy is merged
     * instead. The listener, null when called from refreshData, gets 200 or a failure.
     */
    private void fetchRates(ICommonRequestListener<Integer> listener) {
        AdAggregationController.getInstance(AdCoreContext.getContext()).requestEcpmConfig(new ICommonRequestListener<EcpmConfig>() {

            // 合并数据
            private void merge(EcpmConfig config) {
                if (config == null) {
                    if (listener != null) {
                        listener.onFail(TextHelper.lookupText(""));
                    }
                    return;
                }
                // 合并 sourceEcpm 数据
                if (config.sourceEcpmList != null) {
                    // Copying into a ConcurrentSkipListSet orders the entries by their natural
                    // ordering and keeps one of any that compare equal.
                    Set<EcpmConfig.SourceEcpm> sourceEcpmSet = new ConcurrentSkipListSet<>(config.sourceEcpmList);
                    for (EcpmConfig.SourceEcpm ecpmItem : sourceEcpmSet) {
                        if (ecpmItem == null) {
                            continue;
                        }
                        String type = ecpmItem.sourceType;
                        if (type == null) {
                            continue;
                        }
                        Map<String, String> valueMap;
                        // Whichever branch runs, the entry is then stored, so a later config value
                        // replaces an earlier one for the same source and position.
                        if (sourceEcpmMap.containsKey(type)) {
                            valueMap = sourceEcpmMap.get(type);
                            if (valueMap == null) {
                                valueMap = new HashMap<>();
                                sourceEcpmMap.put(type, valueMap);
                            }
                            if (!valueMap.containsKey(ecpmItem.positionId)) {
                                valueMap.put(ecpmItem.positionId, ecpmItem.ecpm);
                            }
                        } else {
                            valueMap = new HashMap<>();
                            sourceEcpmMap.put(type, valueMap);
                        }
                        valueMap.put(ecpmItem.positionId, ecpmItem.ecpm);
                    }
                }

                // 合并 positionEcpm 数据
                if (config.positionEcpmList != null) {
                    Set<EcpmConfig.PositionEcpm> positionEcpmSet = new ConcurrentSkipListSet<>(config.positionEcpmList);
                    for (EcpmConfig.PositionEcpm ecpmItem : positionEcpmSet) {
                        // Unlike source entries, a position type keeps its first value; later
                        // configs do not replace it.
                        if (!positionEcpmMap.containsKey(ecpmItem.positionType)) {
                            positionEcpmMap.put(ecpmItem.positionType, ecpmItem.ecpm);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSuccess(200);
                }

            }

            @Override
            public void onSuccess(EcpmConfig config) {
                merge(config);

                // 把新数据持久化
                storage.putString(TextHelper.lookupText(""), JSON.toJSONString(config));
                lastRefreshTime = 0L;
                // A timestamp is kept only when the hour is at least 12 and the minute is also at
                // least 12. After success at 13:05 it stays 0, which lookupEcpm treats as a past
                // day, so the next lookup at 13:06 requests again.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                    if (Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                        lastRefreshTime = System.currentTimeMillis();
                    }
                }
                refreshing.set(false);
            }

            @Override
            public void onFail(String msg) {
                // 取出旧数据，进行合并
                String savedJson = storage.getString(TextHelper.lookupText(""), null);
                if (!TextUtils.isEmpty(savedJson)) {
                    EcpmConfig oldData = JSON.parseObject(savedJson, EcpmConfig.class);
                    if (oldData != null) {
                        merge(oldData);
                        refreshing.set(false);
                        return;
                    }
                }
                // No usable saved copy: merge(null) reports failure to the listener.
                merge(null);
                refreshing.set(false);
            }
        });

    }

    /**
     * A non-zero eCPM is delivered as is. Zero is looked up in the tables; if absent, the config
     * is fetched directly, without the refreshing flag, and looked up again. Zero is delivered
     * when still absent or on failure.
     */
    public void obtainEcpm(int positionType, String sourceType, String sourceKey, double ecpm, EcpmListener listener) {
        if (ecpm == 0) {
            BigDecimal cached = lookupEcpm(positionType, sourceType, sourceKey, false);
            if (cached != null) {
                listener.deliver(cached);
                return;
            }

            fetchRates(new ICommonRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    BigDecimal fetched = lookupEcpm(positionType, sourceType, sourceKey, false);
                    if (fetched != null) {
                        listener.deliver(fetched);
                    } else {
                        listener.deliver(BigDecimal.valueOf(0));
                    }
                }

                @Override
                public void onFail(String msg) {
                    listener.deliver(BigDecimal.valueOf(0));
                }
            });
        } else {
            listener.deliver(BigDecimal.valueOf(ecpm));
        }
    }

    /**
     * When both tables are empty this starts a refresh and returns null at once instead of
     * waiting.
     */
    public BigDecimal getCachedEcpm(int positionType, String sourceType, String positionId) {
        return lookupEcpm(positionType, sourceType, positionId, true);
    }

    /**
     * The source-plus-position entry wins over the position-type entry; null when neither exists.
     */
    private BigDecimal lookupEcpm(int positionType, String sourceType, String sourceKey, boolean isFix) {
        if (isFix) {
            if (sourceEcpmMap.isEmpty() && positionEcpmMap.isEmpty()) {
                refreshData();
                return null;
            }
        }
        // 跨天后的自动更新逻辑
        if (lastRefreshTime != -1) {
            long current = System.currentTimeMillis();
            boolean sameDay = TimeUtils.isSameDay(lastRefreshTime, current);
            if (!sameDay) {
                // 当前小于12时，不更新
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour >= 12) {
                    if (hour > 12) {
                        refreshData();
                    } else {
                        int min = Calendar.getInstance().get(Calendar.MINUTE);
                        if (min >= refreshMinute) {
                            refreshData();
                        }
                    }
                    // 其他情况，不更新
                }
            }
        }
        // 先尝试从第一层 Map 中获取值
        if (!sourceEcpmMap.isEmpty() && sourceEcpmMap.containsKey(sourceType)) {
            Map<String, String> innerMap = sourceEcpmMap.get(sourceType);
            if (innerMap != null) {
                String ecpm = innerMap.get(sourceKey);
                if (ecpm != null) {
                    return new BigDecimal(ecpm);
                }
            }
        }
        if (!positionEcpmMap.isEmpty() && positionEcpmMap.containsKey(positionType)) {
            String ecpm = positionEcpmMap.get(positionType);
            if (ecpm != null) {
                return new BigDecimal(ecpm);
            }
        }
        return null;
    }

    /**
     * compareAndSet lets only one caller start a fetch until a callback clears the flag.
     */
    public void refreshData() {
        if (refreshing.compareAndSet(false, true)) {
            fetchRates(null);
        }
    }

    /**
     * Receives the eCPM finally chosen by obtainEcpm.
     */
    public interface EcpmListener {
        void deliver(BigDecimal value);
    }

    // 定义用于存储展示次数、日期、总 CPM 和总 ARPU 等数据的类（使用 fastjson 进行序列化）
    private static class RevenueSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpmTotal;
        @JSONField(name = "accumulativeARPU")
        public String arpuTotal;
        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        public static String toJson(int showCount, String ecpmTotal, String arpuTotal, String arpuCache) {
            RevenueSnapshot revenueSnapshot = new RevenueSnapshot();
            revenueSnapshot.showCount = showCount;
            revenueSnapshot.ecpmTotal = ecpmTotal;
            revenueSnapshot.arpuTotal = arpuTotal;
            revenueSnapshot.dayArpu = arpuCache;
            return JSON.toJSONString(revenueSnapshot);
        }
    }
}
