package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.d;
import com.liulishuo.filedownloader.q;
import com.liulishuo.filedownloader.w;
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

    private static final List<a_2> activeTasks = new ArrayList<>();
    private static final List<DownloadTask> pausedTasks = new ArrayList<>();

    private static final class DownloadTask {
        private WeakReference<a_2.a_3> listener;
        private String url;
        private String fileName;
    }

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
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        String fileName = EncodeUtils.getMD5(downloadUrl);
        String suffix = downloadUrl.substring(downloadUrl.lastIndexOf(TextHelper.lookupText("")));
        return fileName + suffix;
    }

    /**
     * 根据下载链接映射 cache 文件路径
     */
    static String getCacheFilePath(String downloadUrl) {
        String fileName = buildCacheFileName(downloadUrl);
        return getDownloadPath(fileName);
    }

    static synchronized void pauseAll() {
        for (a_2 task : activeTasks) {
            if (task.isRunning()) {
                task.pause();

                DownloadTask pausedTask = new DownloadTask();
                pausedTask.url = task.getUrl();
                pausedTask.fileName = new File(task.getPath()).getName();

                if (task instanceof d) {
                    d chain = (d) task;
                    if (chain.a0() != null && chain.a0().size() > 0) {
                        pausedTask.listener = new WeakReference<>(
                                (a_2.a_3) chain.a0().get(0));
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }

        activeTasks.clear();
    }

    static synchronized void resumeAll() {
        for (DownloadTask pausedTask : pausedTasks) {
            a_2.a_3 listener = pausedTask.listener == null ? null : pausedTask.listener.get();
            LogUtils.logi(null, TextHelper.lookupText("") + pausedTask.url + TextHelper.lookupText("") + pausedTask.fileName);
            startDownload(pausedTask.url, pausedTask.fileName, listener);
        }

        pausedTasks.clear();
    }

    static synchronized void startDownload(String downloadUrl, String fileName, a_2.a_3 listener) {
        a_2 task = w.g().d(downloadUrl);
        activeTasks.add(task);
        task.setPath(getDownloadPath(fileName))
                .X(downloadUrl)
                .h0(true)
                .H(3)
                .o0(1000)
                .Z(taskStatus -> {
                    if (listener != null) {
                        listener.a(taskStatus);
                    }
                })
                .M(new q() {
                    @Override
                    protected void b(a_2 task) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void f(a_2 task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void h(a_2 task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + totalBytes + TextHelper.lookupText("") + soFarBytes);
                    }

                    @Override
                    protected void k(a_2 task) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));
                    }

                    @Override
                    protected void i(a_2 task, Throwable e, int soFarBytes, int totalBytes) {
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + soFarBytes + TextHelper.lookupText("") + Thread.currentThread());
                    }

                    @Override
                    protected void d(a_2 task, Throwable e) {
                        LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText("") + e.getMessage());
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + task.getTag() + TextHelper.lookupText(""));

                        if (listener != null) {
                            listener.a(task);
                        }
                    }
                });
        task.start();
    }
}
