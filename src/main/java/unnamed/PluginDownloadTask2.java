package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

class PluginDownloadTask2 extends PluginDownloadTask {

    private static final int MSG_TIMEOUT = 1;
    private static final long TIMEOUT_MS = 3000;

    private com.liulishuo.filedownloader.BaseDownloadTask downloadTask;
    private TimeoutHandler timeoutHandler = new TimeoutHandler();

    PluginDownloadTask2(Context context, PluginListBean plugin, String plugClsName) {
        super(context, plugin, plugClsName);
    }

    @Override
    void doDownload(String url, String path) {
        File file = new File(path);
        final String fileName = file.getName();

        downloadTask = com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(file.getName())
                .setCallbackProgressMinInterval(1000)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        notifyFailure(e.getMessage());
                    }

                    @Override
                    protected void started(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        super.started(task);
                        timeoutHandler.startTimeout();
                    }

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        int soFarSize = soFarBytes / 1000;
                        int totalSize = totalBytes / 1000;
                        LogUtils.logi(com.quavafen.template.TextHelper.lookupText(""), fileName + com.quavafen.template.TextHelper.lookupText("") + soFarSize + com.quavafen.template.TextHelper.lookupText("") + totalSize + com.quavafen.template.TextHelper.lookupText(""));
                        timeoutHandler.startTimeout();
                    }

                    @Override
                    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                        super.retry(task, e, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        super.completed(task);
                        LogUtils.logi(com.quavafen.template.TextHelper.lookupText(""), fileName + com.quavafen.template.TextHelper.lookupText(""));
                        verifyOrDownload();
                    }

                });
        downloadTask.start();
    }

    @Override
    void notifyFailure(String errorMessage) {
        releaseDownload();

        if (canRetry()) {
            LogUtils.logw(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText("") + getRetryCount());

            retryDownload();
        } else {
            LogUtils.loge(com.quavafen.template.TextHelper.lookupText(""), com.quavafen.template.TextHelper.lookupText("") + getRetryCount());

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
        downloadTask.pause();
        downloadTask.setListener(null);
        timeoutHandler.cancelTimeout();
    }

    private final class TimeoutHandler extends Handler {

        private void startTimeout() {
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
                    logWarning(com.quavafen.template.TextHelper.lookupText(""));
                    notifyFailure(com.quavafen.template.TextHelper.lookupText(""));
                    break;
                default:
            }
        }

    }
}
