/*
 * Tracks ad resource files by absolute path and deletes them from disk on request. A lazily
 * created singleton holds two collections: a thread-safe set of paths added through addCachedFile,
 * and a synchronized list of paths waiting for deletion. removeCachedFile takes a path out of the
 * set, queues it, and at once runs deletePendingFiles, which deletes from a snapshot of the queue.
 * cacheCompletedFile touches neither collection; it passes files whose names end in one of two
 * suffixes to FilePathStore.
 */
package unnamed;

import android.os.Build;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheFileManager {

    private static final String TAG = "";

    private volatile static AdCacheFileManager sInstance;

    private Set<String> cachedPaths;

    private List<String> pendingDeletePaths;

    private AdCacheFileManager() {
        // ConcurrentHashMap.newKeySet exists only from API 24. Older devices get an equivalent
        // concurrent set through Collections.newSetFromMap, so add and remove are thread-safe on
        // every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cachedPaths = ConcurrentHashMap.newKeySet();
        } else {
            cachedPaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        // Vector locks each single call but not iteration, which is why deletePendingFiles copies
        // it before looping.
        pendingDeletePaths = new Vector<>();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is missing, and the
     * volatile field keeps other threads from seeing a partly built object.
     */
    public static AdCacheFileManager getInstance() {
        if (sInstance == null) {
            synchronized (AdCacheFileManager.class) {
                if (sInstance == null) {
                    sInstance = new AdCacheFileManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 删除待删除广告资源
     */
    public void deletePendingFiles() {

        if (pendingDeletePaths.size() == 0) {
            return;
        }

        // Looping over a snapshot avoids ConcurrentModificationException if another thread adds
        // paths meanwhile. Paths added during the loop stay queued for a later call, because only
        // snapshot entries are removed afterwards.
        List<String> deletePathClone = new ArrayList<>(pendingDeletePaths);

        for (String path : deletePathClone) {

            File file = new File(path);
            // Missing or read-only files are skipped, and the result of delete is not checked; the
            // removeAll below still drops all of these paths from the queue.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
        }

        LogUtils.logi(TextHelper.decode(""), TextHelper.decode("") + deletePathClone.size());

        // removeAll drops every occurrence of each snapshot path, including duplicates queued
        // while deleting.
        pendingDeletePaths.removeAll(deletePathClone);
    }


    /**
     * Only names matching one of the two decoded suffixes are handed on; other files are ignored
     * without logging.
     */
    public void cacheCompletedFile(File readyFile) {
        String name = readyFile.getName();
        if (name.endsWith(TextHelper.decode("")) || name.endsWith(TextHelper.decode(""))) {
            FilePathStore.getInstance(AdCoreContext.getContext()).addPath(readyFile);
            LogUtils.logw(TextHelper.decode(""), TextHelper.decode("") + readyFile.getName() + TextHelper.decode(""));
        }
    }

    public void removeCachedFile(File file) {
        // A null or nonexistent file only logs a warning and leaves both collections unchanged.
        if (file == null || !file.exists()) {
            LogUtils.logw(TextHelper.decode(""), TextHelper.decode("") + (file != null ? file.getName() : TextHelper.decode("")) + TextHelper.decode(""));
            return;
        }

        LogUtils.logi(TextHelper.decode(""), TextHelper.decode("") + file.getName());
        cachedPaths.remove(file.getAbsolutePath());
        pendingDeletePaths.add(file.getAbsolutePath());
        deletePendingFiles();
    }

    /**
     * Null or nonexistent files are ignored, and because the set holds each path once, adding the
     * same file twice has no further effect.
     */
    public void addCachedFile(File file){
        if (file != null && file.exists()) {
            cachedPaths.add(file.getAbsolutePath());

            LogUtils.logi(TextHelper.decode(""), TextHelper.decode("") + file.getName());
        }
    }
}
