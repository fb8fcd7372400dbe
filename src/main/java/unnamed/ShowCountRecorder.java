/*
 * Counts loaded ads at position types 6 and 4, saves the running total to MMKV, and passes each
 * new total to the callback as a string. The count starts from a value read from MMKV in the
 * constructor. It is updated under a write lock, so the increment, callback and save happen as one
 * step.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCountRecorder implements AdPreloader {

    private static final String TAG = TextHelper.lookupText("");
    private static final String KEY_UNUSED = TextHelper.lookupText("");
    private static final String KEY_COUNT = TextHelper.lookupText("");
    private final MMKV storage;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private int showCount;

    public ShowCountRecorder() {
        storage = MmkvUtils.getMmkv(TextHelper.lookupText(""));
        showCount = storage.getInt(TextHelper.lookupText(""), 0);
    }

    @Override
    public void onLoadStart(RevenueCallback callback) {
    }

    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
        if (loader == null) return;
        int positionType = loader.getPositionType();
        // A null loader or any other position type leaves the count unchanged.
        if (positionType != 6 && positionType != 4) {
            return;
        }
        lock.writeLock().lock();
        try {
            showCount++;
            String positionId = loader.getPositionId();
            LogUtils.logd(TAG, TextHelper.lookupText("") + positionId);
            LogUtils.logd(TAG, TextHelper.lookupText("") + showCount);
            // Runs inside the write lock. For example, a count of 9 becomes 10, the callback gets
            // "10", and 10 is saved.
            callback.onResult(String.valueOf(showCount));
            storage.encode(KEY_COUNT, showCount);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getEventType() {
        return 5;
    }
}
