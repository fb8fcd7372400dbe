/*
 * Runs statistics storage work on one Handler thread. saveStat, requestFlush, uploadStats and
 * requestUploadCheck only post messages, and handleMessage performs them in order against the
 * Room-backed StatRepository. An upload check counts stored rows. When the count reaches the
 * limit, call() marks all rows as uploading inside a transaction, and they go to StatsUploader. A
 * flush deletes the marked rows and clears the marks. A locked database makes a message repeat
 * after a delay, with its payload wrapped in MessageWrapper. Before dispatching, the Room
 * invalidation tracker's refresh runnable is wrapped so its exceptions are only logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatsHandler implements Handler.Callback, Callable<List<Stat>> {

    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_UPLOAD_CHECK = 103;
    private static final int MSG_INSERT = 104;

    private final Handler handler;
    private final StatsUploader statsUploader;

    /**
     * Volatile, and set only after the swap succeeds; until then every message tries the hook
     * again.
     */
    private volatile boolean initialized = false;

    private final StatusListener thresholdListener;

    StatsHandler(AdvertisersInfoCallback advertisersInfoCallback, StatusListener thresholdListener) {
        statsUploader = new StatsUploader(advertisersInfoCallback);
        this.thresholdListener = thresholdListener;

        // All messages posted here run through handleMessage on the thread of the handler that
        // StatHelper creates.
        handler = StatHelper.newHandler(TextHelper.lookupText(""), this);
    }

    // Wraps Room's internal refresh runnable so that its exceptions are only logged
    private void hookInvalidationTracker() {
        if (initialized) {
            return;
        }

        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field queryRunnableField = tracker.getClass().getDeclaredField(TextHelper.lookupText(""));
            queryRunnableField.setAccessible(true);
            final Runnable originalRunnable = (Runnable) queryRunnableField.get(tracker);
            // A missing runnable leaves the flag false, so the next message retries.
            if (originalRunnable == null) {
                return;
            }

            Runnable replaceRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        LogUtils.loge(TextHelper.lookupText(""), e);
                    }
                }
            };
            queryRunnableField.set(tracker, replaceRunnable);
            initialized = true;
        } catch (Exception e) {
            LogUtils.loge(TextHelper.lookupText(""), e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }

        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies the message because the Handler recycles the original after
            // handleMessage returns; returning false changes nothing else here.
            retryOnLock(Message.obtain(msg), e);
        }
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        // Runs inside runInTransaction. It clears old marks, reads every row and marks them by
        // session id, so the returned list and the marked rows match. A failed query returns an
        // empty list and marks nothing.
        StatRepository.getStatDao().resetMarks();
        List<Stat> statList;
        try {
            statList = StatRepository.getStatDao().queryAll();
        } catch (Exception e) {
            statList = new ArrayList<>();
            LogUtils.loge(TextHelper.lookupText(""), e);
        }
        List<String> ids = new ArrayList<>();
        if (statList.isEmpty()) {
            return statList;
        }
        for (Stat stat : statList) {
            ids.add(stat.sessionId);
        }
        StatRepository.getStatDao().markUploading(ids);
        return statList;

    }

    private void dispatchMessage(Message msg) {
        Object obj = msg.obj;

        switch (msg.what) {
            case MSG_INSERT: {
                // Retried messages carry their original payload inside a MessageWrapper, so each
                // case unwraps before casting.
                Stat stat = obj instanceof MessageWrapper ? (Stat) ((MessageWrapper) obj).payload : (Stat) obj;
                StatRepository.getStatDao().insert(stat);
                StatHelper.logError(TextHelper.lookupText("") + stat);
                break;
            }

            case MSG_UPLOAD_CHECK: {
                StatHelper.logError(TextHelper.lookupText(""));
                // requestUpload passes 0, so any stored row triggers an upload. With a limit of
                // 10, a count of 5 uploads nothing and a count of 10 uploads.
                int limit = obj instanceof MessageWrapper ? (int) ((MessageWrapper) obj).payload : (int) obj;
                int count = 0;
                try {
                    // A failed count stays 0, which skips both the listener and the upload.
                    count = StatRepository.getStatDao().count();
                } catch (Exception e) {
                    LogUtils.loge(TextHelper.lookupText(""), e);
                }

                if (thresholdListener != null && count != 0) {
                    // Fires whenever rows exist, even when the count is below the limit.
                    thresholdListener.dispatchState(2);
                }

                if (count != 0 && count >= limit) {
                    // The uploaded rows stay in the table, marked, until a flush message deletes
                    // them.
                    List<Stat> statList = StatRepository.getDatabase().runInTransaction(this);
                    statsUploader.upload(statList);
                    StatHelper.logError(TextHelper.lookupText("") + statList);
                }
                break;
            }

            case MSG_UPLOAD: {
                JSONObject strategyJObject = obj instanceof MessageWrapper ? (JSONObject) ((MessageWrapper) obj).payload : (JSONObject) obj;
                // The parsed list is stored with a single insertAll.
                List strategyList = StatHelper.parseStringList(strategyJObject);
                if (strategyList != null && !strategyList.isEmpty()) {
                    StatRepository.getStatDao().insertAll(strategyList);
                    StatHelper.logError(TextHelper.lookupText("") + strategyList);
                }
                break;
            }

            case MSG_FLUSH:
                // Marked rows are deleted before marks are reset; in the reverse order nothing
                // would be deleted.
                StatRepository.getStatDao().deleteMarked();
                StatRepository.getStatDao().resetMarks();
                StatHelper.logError(TextHelper.lookupText(""));
                break;
            default:
                break;
        }
    }

    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {

        Object obj = msg.obj;

        if (obj instanceof MessageWrapper) {
            MessageWrapper wrapper = (MessageWrapper) obj;
            // Wrappers are created here with a count of 1 that is never changed afterward, so a
            // wrapped message that hits another lock is retried every 5 seconds.
            if (wrapper.retryCount != 1) {
                throw e;
            }

            // Any transaction still open on this thread is ended before rescheduling, so the retry
            // does not run inside it.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            // On the first lock the raw payload is wrapped and the message is retried after 3
            // seconds.
            MessageWrapper wrapper = new MessageWrapper();
            wrapper.retryCount = 1;
            wrapper.payload = obj;
            msg.obj = wrapper;
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    void saveStat(String eventName, JSONObject jsonObject) {
        Stat stat = StatHelper.createStat(eventName, jsonObject);
        // Callers only enqueue; the insert happens later on the handler thread, in posting order.
        Message msg = handler.obtainMessage(MSG_INSERT, stat);
        handler.sendMessage(msg);
    }

    void requestFlush() {
        Message msg = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(msg);
    }

    void uploadStats(JSONObject strategyData) {
        // Parameters are parsed on the calling thread before the message is posted.
        JSONObject jParam = NetSeverUtils.parseParamJsonObject(strategyData);
        Message msg = handler.obtainMessage(MSG_UPLOAD, jParam);
        handler.sendMessage(msg);
    }

    void requestUpload() {
        requestUploadCheck(0);
    }

    void requestUploadCheck(int limit) {
        // The limit is boxed into msg.obj and unboxed by the int cast in dispatchMessage.
        Message msg = handler.obtainMessage(MSG_UPLOAD_CHECK, limit);
        handler.sendMessage(msg);
    }

    /**
     * Carries the original payload and a retry marker across delayed resends.
     */
    private static class MessageWrapper {
        int retryCount;
        Object payload;
    }
}
