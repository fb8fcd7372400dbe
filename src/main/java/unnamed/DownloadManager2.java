/*
 * Downloads files with FileDownloader into a fixed folder under the app cache directory, and lets
 * all running downloads be paused and later restarted. startDownload records each task in
 * activeTasks. pauseAll pauses the running ones, remembers their URL, file name and first finish
 * listener in pausedTasks, then clears activeTasks; resumeAll starts each remembered download
 * afresh and clears pausedTasks. The three methods are synchronized on the class, which guards
 * both lists. Cache file names come from the MD5 of the URL plus its suffix, so the same URL
 * always maps to the same path.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class DownloadManager2 {
    private static final String tempDirName = TextHelper.lookupText("");
    private static final String downloadDirName = TextHelper.lookupText("");

    /**
     * Tasks are added at start and removed only when pauseAll clears the list, so finished tasks
     * remain here until then.
     */
    private static final List<BaseDownloadTask> activeTasks = new ArrayList<>();
    private static final List<DownloadTask> pausedTasks = new ArrayList<>();

    /**
     * Holds just enough to restart a paused download; the listener is held weakly, so this record
     * does not keep it alive.
     */
    private static final class DownloadTask {
        private WeakReference<BaseDownloadTask.FinishListener> listener;
        private String url;
        private String fileName;
    }

    /**
     * Paths are rebuilt on every call from AdCoreContext's cache directory, so that context must
     * be available before any of these methods is used.
     */
    static String getDownloadDir() {
        return getCacheRootDir() + File.separator + downloadDirName;
    }

    static String getDownloadPath(String fileName) {
        return getDownloadDir() + File.separator + fileName;
    }

    static String getCacheRootDir() {
        return AdCoreContext.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 根据下载链接自动生成 cache 文件名
     */
    static String buildCacheFileName(String downloadUrl) {
        // A null or empty URL gives a null name.
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        String fileName = EncodeUtils.getMD5(downloadUrl);
        // The suffix runs from the last occurrence of the looked-up separator to the end,
        // separator included; a URL without it makes lastIndexOf return -1 and substring throw.
        String suffix = downloadUrl.substring(downloadUrl.lastIndexOf(TextHelper.lookupText("")));
        return fileName + suffix;
    }

    /**
     * 根据下载链接映射 cache 文件路径
     */
    static String getCacheFilePath(String downloadUrl) {
        // A null name from an empty URL is concatenated into the path as the text null.
        String fileName = buildCacheFileName(downloadUrl);
        return getDownloadPath(fileName);
    }

    static synchronized void pauseAll() {
        for (BaseDownloadTask task : activeTasks) {
            // Only running tasks are paused and recorded; the others are dropped by the clear
            // below.
            if (task.isRunning()) {
                task.pause();

                DownloadTask pausedTask = new DownloadTask();
                pausedTask.url = task.getUrl();
                // Only the last path segment is kept, because startDownload rebuilds the full path
                // from the file name.
                pausedTask.fileName = new File(task.getPath()).getName();

                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask chain = (com.liulishuo.filedownloader.DownloadTask) task;
                    // For tasks made by startDownload, the only finish listener added there is its
                    // wrapper lambda, so resuming wraps that wrapper again; if it has been
                    // collected by then, the restart gets no listener.
                    if (chain.getFinishListenerList() != null && chain.getFinishListenerList().size() > 0) {
                        pausedTask.listener = new WeakReference<>(
                                (BaseDownloadTask.FinishListener) chain.getFinishListenerList().get(0));
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }

        activeTasks.clear();
    }

    static synchronized void resumeAll() {
        for (DownloadTask pausedTask : pausedTasks) {
            // Each entry restarts from scratch through startDownload, which forces a re-download,
            // while the class lock is held re-entrantly.
            BaseDownloadTask.FinishListener listener = pausedTask.listener == null ? null : pausedTask.listener.get();
            LogUtils.logi(null, TextHelper.lookupText("") + pausedTask.url + TextHelper.lookupText("") + pausedTask.fileName);
            startDownload(pausedTask.url, pausedTask.fileName, listener);
        }

        pausedTasks.clear();
    }

    static synchronized void startDownload(String downloadUrl, String fileName, BaseDownloadTask.FinishListener listener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl);
        activeTasks.add(task);
        // Force re-download ignores any existing file at the path, failures get up to three
        // automatic retries, and progress callbacks come at most once per 1000 ms; the tag holds
        // the URL for the log lines.
        task.setPath(getDownloadPath(fileName))
                .setTag(downloadUrl)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(taskStatus -> {
                    // The caller's listener is optional, and a null one is skipped.
                    if (listener != null) {
                        listener.over(taskStatus);
                    }
                })
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + totalBytes + TextHelper.lookupText("") + soFarBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + soFarBytes + TextHelper.lookupText("") + Thread.currentThread());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + e.getMessage());
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));

                        // On error the task is also handed to the listener directly, besides the
                        // finish-listener path.
                        if (listener != null) {
                            listener.over(task);
                        }
                    }
                });
        task.start();
    }
}
