/*
 * Downloads a plugin file with FileDownloader for PluginDownloadTask, with a watchdog that fails
 * the attempt when neither a start nor a progress event arrives within three seconds. Every
 * failure, from the library or the watchdog, first tears the download down, then either retries
 * through the base class or reports the URL and gives up. A completed download is torn down the
 * same way before the base verifyOrDownload runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

class FileDownloaderPluginTask extends PluginDownloadTask {

    private static final int MSG_TIMEOUT = 1;
    private static final long TIMEOUT_MS = 3000;

    private BaseDownloadTask downloadTask;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this task, so that
     * thread needs one, and timeouts run on it.
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler();

    FileDownloaderPluginTask(Context context, PluginListBean pluginBean, String filePath) {
        super(context, pluginBean, filePath);
    }

    @Override
    void doDownload(String url, String path) {
        File file = new File(path);
        final String fileName = file.getName();

        // Forced redownload ignores any file already at path. The library's own three automatic
        // retries happen before error fires and do not restart the timer.
        downloadTask = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(file.getName())
                .setCallbackProgressMinInterval(1000)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        notifyFailure(e.getMessage());
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        timeoutHandler.startTimeout();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Integer division: 2,499 bytes logs as 2, and anything under 1,000 logs
                        // as 0.
                        int soFarSize = soFarBytes / 1000;
                        int totalSize = totalBytes / 1000;
                        LogUtils.logi(TextHelper.lookupText(""), fileName + TextHelper.lookupText("") + soFarSize + TextHelper.lookupText("") + totalSize + TextHelper.lookupText(""));
                        timeoutHandler.startTimeout();
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                        super.retry(task, e, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        LogUtils.logi(TextHelper.lookupText(""), fileName + TextHelper.lookupText(""));
                        verifyOrDownload();
                    }

                });
        downloadTask.start();
    }

    @Override
    void notifyFailure(String errorMessage) {
        // Release comes first so the old task stops and its pending timeout cannot fire during the
        // next attempt.
        releaseDownload();

        // With retries left, retryDownload starts a new attempt; otherwise the URL is reported
        // once and the base failure path runs.
        if (canRetry()) {
            LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + getRetryCount());

            retryDownload();
        } else {
            LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + getRetryCount());

            AdStatReporter.reportMessage(context, getUrl());
            super.notifyFailure(errorMessage);
        }
    }

    @Override
    void verifyOrDownload() {
        releaseDownload();
        super.verifyOrDownload();
    }

    private void releaseDownload() {
        // downloadTask is used without a null check, so notifyFailure and verifyOrDownload require
        // doDownload to have run first.
        downloadTask.pause();
        downloadTask.setListener(null);
        timeoutHandler.cancelTimeout();
    }

    private final class TimeoutHandler extends Handler {

        private void startTimeout() {
            // Removing first keeps at most one timeout pending, so each call moves the deadline to
            // three seconds from now.
            removeMessages(MSG_TIMEOUT);
            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
        }

        private void cancelTimeout() {
            removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    logWarning(TextHelper.lookupText(""));
                    // A stall is treated like a library error and goes through the same
                    // release-and-retry path.
                    notifyFailure(TextHelper.lookupText(""));
                    break;
                default:
            }
        }

    }
}
