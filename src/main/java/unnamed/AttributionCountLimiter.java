/*
 * Counts ad load starts, hands the running total to the callback as a string and saves it in MMKV
 * storage, but stops counting once more than a day has passed since the user's attribution time.
 * The count is read from storage when the object is created and changes only under a write lock;
 * onAdLoaded does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import static com.quavafen.template.TextHelper.lookupText;

public class AttributionCountLimiter implements AdPreloader {
    private static final String TAG = lookupText("");
    private static final String ATTRIBUTION_KEY = lookupText("");
    private static final String COUNT_KEY = lookupText("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = com.obraren.sceneadsdk.base.utils.MmkvUtils.getMmkv(lookupText(""));
    /**
     * Read once at construction; after that this field holds the current value and storage gets a
     * copy after each increment.
     */
    private int count = storage.getInt(lookupText(""), 0);

    @Override
    public void onLoadStart(RevenueCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long time = userService.getUserAttributionTime();
            // 归因时间超过一天则不再计数
            if (System.currentTimeMillis() - time > 86400000L) {
                LogUtils.logd(TAG, lookupText(""));
                return;
            }
        }
        // Increment, callback and save run as one locked step, so two concurrent starts cannot
        // both report the same number.
        lock.writeLock().lock();
        try {
            count += 1;
            LogUtils.logd(TAG, lookupText("") + count);
            callback.onResult(String.valueOf(count));
            this.storage.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }

    }

    @Override
    public int getEventType() {
        return 10030;
    }

    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
    }
}
