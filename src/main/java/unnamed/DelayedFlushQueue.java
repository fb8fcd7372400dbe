/*
 * Saves tracked events in a StatsHandler and groups uploads: each state change posts one upload to
 * run 15 seconds later on its own Handler, and changes that come before that run are folded into
 * it. The constructor asks for a flush and an upload check with threshold 1, then schedules the
 * first run; track saves the event and checks against a threshold of 20.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import static com.quavafen.template.TextHelper.lookupText;

/**
 * 延迟刷新缓存数据
 */
public final class DelayedFlushQueue implements EventTracker, Runnable, StatusListener {
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final int FLUSH_THRESHOLD = 20;

    private Handler handler;

    private final StatsHandler store;

    private volatile boolean scheduled;

    public DelayedFlushQueue(AdvertisersInfoCallback callback) {
        store = new StatsHandler(callback, this);
        handler = StatHelper.newHandler(lookupText(""));
        store.requestFlush();
        store.requestUploadCheck(1);
        dispatchState(1);
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        store.saveStat(eventName, properties);
        store.requestUploadCheck(FLUSH_THRESHOLD);
        dispatchState(3);
    }

    @Override
    public void dispatchState(int type) {
        StatHelper.logError(lookupText("") + type);
        // At most one run is pending at a time; run clears the flag before uploading, so the next
        // change can post again.
        if (scheduled) {
            //本次刷新尚未执行, state累积
            return;
        }
        scheduled = true;
        StatHelper.logError(lookupText("") + type);
        handler.postDelayed(this, FLUSH_DELAY_MS);
    }

    public void cancel() {
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }

    public void enqueue(JSONObject properties) {
        store.uploadStats(properties);
    }

    @Override
    public void flush() {
        store.requestUpload();

    }

    @Override
    public void run() {
        scheduled = false;
        //执行刷新
        store.requestUpload();
    }
}
