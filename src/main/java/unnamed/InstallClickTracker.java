/*
 * Tracks apps whose ads were clicked and reports each install once the package appears on the
 * device. Pending records are keyed by package name, loaded from MMKV in the constructor, and
 * saved back as JSON on a background executor after each check. A dedicated HandlerThread runs
 * checkPendingInstalls, which drops expired records and reports installed ones through
 * AdStatisticsReporter. It reschedules itself every minute while records remain. Both public entry
 * points do nothing when install statistics are disabled in the ad core params.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.quavafen.template.TextHelper;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.BackgroundExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallClickTracker {

    private static final String TAG = TextHelper.lookupText("");
    private static final String KEY_SAVE = TextHelper.lookupText("");
    private static final String KEY_PENDING = TextHelper.lookupText("");

    private final MMKV storage;
    /**
     * Concurrent map, because records are added on the caller's thread while the check thread
     * iterates over the map and removes entries.
     */
    private final Map<String, InstallRecord> pendingInstalls = new ConcurrentHashMap<>();
    private CheckThread checkThread;

    private InstallClickTracker() {
        storage = MmkvUtils.getMmkv(TextHelper.lookupText(""));
        String json = storage.decodeString(TextHelper.lookupText(""));
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the generic map type, so Gson rebuilds InstallRecord values
            // instead of plain maps.
            Type type = new TypeToken<Map<String, InstallRecord>>() {}.getType();
            Map<String, InstallRecord> records = GsonUtils.fromJson(json, type);
            // If parsing yields null, the map stays empty.
            if (records != null) {
                pendingInstalls.putAll(records);
            }
        }
    }

    public static InstallClickTracker getInstance() {
        // Holder idiom: INSTANCE, and with it the MMKV load, is created on the first getInstance
        // call.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final InstallClickTracker INSTANCE = new InstallClickTracker();
    }

    /**
     * Restarts checks for records loaded from storage. The AdCoreContext params must already be
     * set, because they are read without a null check.
     */
    public void resumeChecks() {
        if (!AdCoreContext.getParams().isEnableAdClickStatisticsInstall()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
            return;
        }
        if (pendingInstalls.isEmpty()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
        } else {
            scheduleCheck();
        }
    }

    public void addInstall(AdAppRecord record) {
        if (!AdCoreContext.getParams().isEnableAdClickStatisticsInstall()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
            return;
        }
        if (record == null) return;
        addPending(record);
    }

    private void addPending(AdAppRecord record) {
        InstallRecord installRecord = new InstallRecord();
        String pkgName = record.getPackageName();
        // An app already installed at click time is not tracked, so only installs that happen
        // after the click are reported.
        if (AppUtils.isAppInstalled(pkgName)) {
            LogUtils.logi(TAG, pkgName + TextHelper.lookupText(""));
            return;
        }
        installRecord.setAdAppPackageName(pkgName);
        installRecord.setClickTime(record.getTimestamp());
        // The ad's statistics bean is kept as JSON in the label, so it can be rebuilt and reported
        // later, including after a restart.
        installRecord.setLabel(GsonUtils.toJson(record.bean));
        // A second click on the same package replaces the earlier record and its click time.
        pendingInstalls.put(pkgName, installRecord);
        scheduleCheck();
    }

    private void scheduleCheck() {
        if (checkThread == null) {
            // The first call creates and starts the thread, and later calls reuse it.
            checkThread = new CheckThread(() -> checkPendingInstalls());
            checkThread.startThread();
        }
        if (!pendingInstalls.isEmpty()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
            checkThread.postCheck(0L);
        }
    }

    private static class CheckThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable runnable) {
            super(TextHelper.lookupText(""));
            this.task = runnable;
        }

        private void postCheck(long delay) {
            // Removing every queued callback means a new request replaces any waiting check, such
            // as a pending one-minute recheck.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
        }

        private void startThread() {
            start();
            // getLooper blocks until the thread's looper exists, so start must come first; after
            // that, postCheck can use the handler.
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
    }

    private void checkPendingInstalls() {
        if (pendingInstalls.isEmpty()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
            return;
        }
        LogUtils.logi(TAG, TextHelper.lookupText(""));
        if (AdCoreContext.isDebug()) {
            LogUtils.logi(TAG, TextHelper.lookupText("") + pendingInstalls);
        }

        // Expired and installed records are collected in toRemove and deleted after the scan. Apps
        // that are still missing stay in the map for the next round.
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            String pkgName = iterator.next();
            InstallRecord record = pendingInstalls.get(pkgName);
            // Expiry is checked first, so an expired record is dropped without a report even if
            // the app is now installed.
            if (record.isExpired()) {
                LogUtils.logi(TAG, pkgName + TextHelper.lookupText(""));
                toRemove.add(pkgName);
            } else if (AppUtils.isAppInstalled(pkgName)) {
                LogUtils.logi(TAG, pkgName + TextHelper.lookupText(""));
                String json = pendingInstalls.get(pkgName).getLabel();
                // A record without a label is still removed, just without a report.
                if (json != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdInstall(bean);
                }
                toRemove.add(pkgName);
            } else {
                LogUtils.logi(TAG, pkgName + TextHelper.lookupText(""));
            }
        }

        for (String key : toRemove) {
            pendingInstalls.remove(key);
        }
        // The save runs on the background executor, not on the check thread.
        saveAsync();

        // Re-check every minute while installs are still pending
        if (!pendingInstalls.isEmpty()) {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
            checkThread.postCheck(60 * 1000L);
        } else {
            LogUtils.logi(TAG, TextHelper.lookupText(""));
        }
    }

    private void savePending() {
        // The whole map is written as one JSON value, replacing the previous one.
        storage.encode(KEY_PENDING, GsonUtils.toJson(pendingInstalls));
    }

    private void saveAsync() {
        BackgroundExecutor.execute(() -> savePending());
    }
}
