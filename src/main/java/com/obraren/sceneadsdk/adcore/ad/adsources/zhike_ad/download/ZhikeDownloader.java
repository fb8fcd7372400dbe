/*
 * Wraps FileDownloader for ad APKs. Each task's save path and id are derived from its URL, so the
 * static queries can find a task from the URL alone. start runs a download that reports progress,
 * success, pause and error to the one shared DownloadCallback, then opens the installer. enqueue
 * runs a download that reports only through a FinishListener. In both, the package name goes in as
 * the task's tag.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import java.io.File;

import unnamed.DownloadCallback;

/**
 * 致科广告的 apk 下载（FileDownloader），任务以下载地址为 id
 */
public class ZhikeDownloader {

    /** 下载出错时，错误存于任务的这个 tag 下 */
    public static final int TAG_ERROR = 999;

    private static volatile ZhikeDownloader instance;
    private final Context context;
    /**
     * One callback serves all tasks, and the URL argument tells them apart. Listeners read this
     * field at the moment they fire, so replacing it redirects the events of tasks already
     * running.
     */
    private DownloadCallback callback;

    private ZhikeDownloader(Context context) {
        // Keeps the application context, so an Activity passed in is not held by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy singleton: volatile makes the built instance visible to other threads,
     * and the context of the first caller is the one kept.
     */
    public static ZhikeDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloader.class) {
                if (instance == null) {
                    instance = new ZhikeDownloader(context);
                }
            }
        }
        return instance;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /** 带回调下载，完成后打开安装 */
    public void start(String url, String pkg, boolean wifiRequired) {
        create(url, pkg).setWifiRequired(wifiRequired).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callback != null) {
                    // The percentage is recomputed from FileDownloader's stored totals, not from
                    // the listener's arguments; soFarBytes goes along as the third value.
                    callback.onProgress(url, getProgress(url), soFarBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
                // onSuccess has already been sent by this point; onRequest follows only when
                // gotoInstall returns true.
                if (AppUtils.gotoInstall(context, new File(task.getTargetFilePath())) && callback != null) {
                    callback.onRequest(url);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callback != null) {
                    // A pause reaches the callback as a cancel.
                    callback.onCancel(url);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (callback != null) {
                    callback.onFailure(url);
                }
            }
        }).start();
    }

    /** 静默下载，结束时（出错时 tag TAG_ERROR 存错误）通知 listener */
    public void enqueue(String url, String pkg, BaseDownloadTask.FinishListener listener) {
        create(url, pkg).addFinishListener(listener).setListener(new FileDownloadSampleListener() {
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The finish listener receives only the task, so storing the throwable under
                // TAG_ERROR lets it tell a failed end from a completed one.
                task.setTag(TAG_ERROR, e);
            }
        }).start();
    }

    private BaseDownloadTask create(String url, String pkg) {
        // The save path comes from getFilePath(url), and the package name is set as the plain tag.
        // Every other method finds the task again by the same URL-to-path rule.
        return FileDownloader.getImpl().create(url).setPath(getFilePath(url)).setTag(pkg);
    }

    public void pause(String url) {
        // Pauses by the id generated from the URL and its save path, which is the same pair create
        // gives the task.
        FileDownloader.getImpl().pause(getNotificationId(url));
    }

    public static String getFilePath(String url) {
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    public static byte getStatus(String url) {
        return FileDownloader.getImpl().getStatus(url, getFilePath(url));
    }

    public static int getNotificationId(String url) {
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }

    public static long getTotalBytes(String url) {
        return FileDownloader.getImpl().getTotal(getNotificationId(url));
    }

    public static long getSoFarBytes(String url) {
        return FileDownloader.getImpl().getSoFar(getNotificationId(url));
    }

    public static int getProgress(String url) {
        long total = getTotalBytes(url);
        // Multiplies as long before dividing, so large files don't overflow. For example, 512 of
        // 2048 bytes gives 51200 / 2048 = 25. An unknown total of 0 gives 0.
        return total > 0 ? (int) (getSoFarBytes(url) * 100 / total) : 0;
    }

    public static boolean isDownloaded(String url) {
        // A URL counts as downloaded only if a regular file exists at its save path.
        return new File(getFilePath(url)).isFile();
    }
}
