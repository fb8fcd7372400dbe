/*
 * Starts FileDownloader tasks tagged with a caller key, records every key in private preferences,
 * and keeps live tasks in memory under the same key. Nothing here removes a key from the saved
 * set, so it also holds keys of paused and finished downloads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 应用推荐的下载任务：任务以 key（包名）为 tag，下载过的 key 存于本地
 */
public class DownloadTaskManager {

    private static final String PREFS = "app_offer_downloads";
    private static final String KEY_SAVED = "saved_keys";

    private final Map<String, BaseDownloadTask> tasks = new HashMap<>();

    public Set<String> loadSavedKeys(Context context) {
        // Copied because the set returned by SharedPreferences must not be modified; startDownload
        // adds to this copy.
        return new HashSet<>(prefs(context).getStringSet(KEY_SAVED, new HashSet<>()));
    }

    public void startDownload(String url, String path, String key, FileDownloadListener listener) {
        Context context = AdCoreContext.getContext();
        Set<String> keys = loadSavedKeys(context);
        keys.add(key);
        prefs(context).edit().putStringSet(KEY_SAVED, keys).apply();
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path).setTag(key).setListener(listener);
        // A repeated key replaces the map entry, so the earlier task can no longer be paused here.
        tasks.put(key, task);
        task.start();
    }

    public void pauseDownload(String key) {
        BaseDownloadTask task = tasks.remove(key);
        if (task != null) {
            task.pause();
        }
    }

    public void release() {
        for (BaseDownloadTask task : tasks.values()) {
            // The listener is cleared before the pause, so no further callbacks reach it.
            task.setListener(null);
            task.pause();
        }
        tasks.clear();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
