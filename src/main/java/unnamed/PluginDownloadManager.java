/*
 * Fetches a plugin list from the server, downloads every listed plugin, then reports results and
 * prunes cached files. startPluginLoad requests the list, downloadPlugins starts one download per
 * entry with a CountDownLatch sized to the list, and a background thread waits on it before
 * finishDownload reports, sets loaded, processes leftover files, runs finishInit the first time
 * and posts the caller's callback to the UI thread. downloadStatus maps each plugin URL to whether
 * its download succeeded and is shared by the listeners and the reports.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.BackgroundExecutor;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class PluginDownloadManager {
    /** 垫片管理类-单例*/
    private static PluginDownloadManager instance;
    /** 请求插件列表的类型*/
    private int requestType;
    /** 请求数据的类*/
    private CommerceNetController netController;
    /** 垫片下载状态*/
    private Map<String, Boolean> downloadStatus;
    /** 是否已加载完成*/
    private boolean loaded;
    /** 是否已初始化*/
    private boolean initialized;
    /** 上下文*/
    private Context context;

    /**
     * Built once by getInstance; the context stored here is the one from the first call, while the
     * net controller gets its application context.
     */
    private PluginDownloadManager(Context context) {
        netController = new CommerceNetController(context.getApplicationContext());
        downloadStatus = new HashMap<>();
        this.context = context;
        loaded = false;
        initialized = false;
    }

    /**
     * 清除所有插件下载缓存
     */
    private void clearPluginFiles() {
        // Used when nothing was downloaded: every file in the plugin cache directory is handed to
        // AdCacheFileManager.cacheCompletedFile.
        File pluginDirectory = new File(PluginCacheUtils.getPluginCacheDir(netController.getContext()));
        if (pluginDirectory.exists() && pluginDirectory.isDirectory()) {
            for (File file : pluginDirectory.listFiles()) {
                AdCacheFileManager.getInstance().cacheCompletedFile(file);
            }
        }
    }

    /**
     * 删除所有无用垫片文件
     */
    private void deleteStaleFiles(List<String> files) {
        if (files != null && files.size() > 0) {
            // Only the directory holding the first downloaded file is scanned.
            File downloadDirectory = new File(files.get(0)).getParentFile();
            if (downloadDirectory.exists() && downloadDirectory.isDirectory()) {
                // A file is selected when its path ends with either looked-up suffix and matches
                // no downloaded path, compared ignoring case; a leftover file with such a suffix
                // that is absent from the list is selected, while files without those suffixes are
                // never touched.
                File[] staleFiles = downloadDirectory.listFiles(pathname -> {
                    String path = pathname.getAbsolutePath();
                    boolean isCachedApkFile =  path.endsWith(TextHelper.lookupText("")) ||
                            path.endsWith(TextHelper.lookupText(""));
                    boolean isValidPlugin = false;
                    for (String file : files) {
                        if (path.equalsIgnoreCase(file)) {
                            isValidPlugin = true;
                            break;
                        }
                    }
                    if (!isValidPlugin && isCachedApkFile) {
                        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + path);
                    }
                    return isCachedApkFile && !isValidPlugin;
                });
                if (staleFiles != null && staleFiles.length > 0) {
                    for (File file : staleFiles) {
                        AdCacheFileManager.getInstance().cacheCompletedFile(file);
                    }
                }
            }
        }
    }

    public static PluginDownloadManager getInstance(Context context) {
        // Double-checked creation under the class lock; later calls return the existing instance
        // and ignore their context.
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private boolean isMainProcess(Context context) {
        return TextUtils.equals(AdCoreContext.getProcessName(context), context.getPackageName());
    }

    /**
     * 请求下载插件列表
     * 下载垫片，并加载到垫片列表全局变量
     */
    public void startPluginLoad(Context context, int requestType, Runnable completeCallback) {
        // requestType is stored even when the call returns early, and finishInit reports it later.
        // Outside the main process, detected as process name equal to package name, nothing else
        // runs.
        this.requestType = requestType;
        if (!isMainProcess(context)) {
            return;
        }
        AdStatReporter.reportOpen(context);
        AdStatReporter.reportClick(context);

        requestPluginList(requestType, new ICommonRequestListener<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> pluginListBeans) {
                downloadPlugins(context, pluginListBeans, completeCallback);
            }

            @Override
            public void onFail(String error) {
                LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + error);
            }
        });
    }

    private void onDownloadsFinished(CountDownLatch countDownLatch,
                                     List<String> downloadedFiles,
                                     AtomicInteger failedCount,
                                     List<String> failList,
                                     AtomicBoolean finishStatus,
                                     Runnable callback
    ) {
        try {
            // await has no timeout, so this background thread waits until every listener has
            // called onSuccess or onFailure; on interruption the trace is printed and finishing
            // goes on with the results gathered so far.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + downloadedFiles.size() + TextHelper.lookupText("") + failedCount.get() + TextHelper.lookupText(""));
        finishDownload(downloadedFiles, failList, finishStatus.get(), callback);
    }

    private void finishDownload(List<String> downloadedFiles, List<String> failList, boolean finishStatus, Runnable callback) {
        AdStatReporter.reportPairs(context, downloadedFiles, failList);
        //上报完成包
        if (downloadedFiles != null && downloadedFiles.size() > 0) {
            AdStatReporter.reportListStatus(context, downloadedFiles, finishStatus);
        }
        //开始删除无用垫片
        loaded = true;
        // With no downloads, for example an empty list, the whole cache directory is processed;
        // otherwise only stale files beside the downloaded ones.
        if (downloadedFiles == null || downloadedFiles.size() == 0) {
            clearPluginFiles();
        } else {
            deleteStaleFiles(downloadedFiles);
        }
        //上报激活状态
        if (!isInitialized()) {
            // initialized is set before finishInit, so only the first finished load reports code
            // status.
            setInitialized(true);
            finishInit();
        }
        if (callback != null) {
            // The callback is posted to the UI thread even when finishDownload runs on the
            // background waiting thread.
            ThreadUtils.runInUIThread(callback);
        }
    }

    private void downloadPlugins(Context context, List<PluginListBean> pluginListBeans, Runnable completeCallback) {
        // Every URL is first marked false, so a plugin whose download never reports still shows as
        // not downloaded.
        markPluginsPending(pluginListBeans);
        StringBuilder urls = new StringBuilder();

        AdStatReporter.reportPluginUrls(context, pluginListBeans);

        if (pluginListBeans != null && pluginListBeans.size() > 0) {
            AdStatReporter.reportPluginDetails(context, pluginListBeans);
            List<String> successList = new ArrayList<>();
            List<String> failList = new ArrayList<>();
            // One count per entry, and each listener counts down exactly once in either outcome;
            // for three entries with one failure, three callbacks bring it to zero and the log
            // line gets 2 downloaded and 1 failed.
            CountDownLatch latch = new CountDownLatch(pluginListBeans.size());
            AtomicInteger failedCount = new AtomicInteger(0);
            // Starts true and turns false as soon as any success reports downloaded as false.
            AtomicBoolean finishStatus = new AtomicBoolean(true);
            for (PluginListBean bean : pluginListBeans) {
                urls.append(bean.getUrl());
                urls.append("\r\n");

                //实例化下载监听
                PluginCacheUtils.DownloadListener listener = new PluginCacheUtils.DownloadListener() {
                    @Override
                    public void onSuccess(String pluginId, String filePath, boolean downloaded) {
                        if (!downloaded) {
                            finishStatus.set(false);
                        }
                        successList.add(filePath);
                        // Status is keyed by URL, so duplicate URLs in the list share one entry
                        // and the last callback decides it.
                        downloadStatus.put(bean.getUrl(), true);
                        File file = new File(filePath);
                        FilePathStore.getInstance(context).putValue(file.getName(), pluginId);
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText("") + message);
                        failedCount.incrementAndGet();
                        failList.add(bean.getUrl());
                        // 下载失败
                        downloadStatus.put(bean.getUrl(), false);
                        AdStatReporter.reportEvent(context, message);
                        latch.countDown();
                    }
                };

                PluginCacheUtils.downloadPlugin(context, bean, listener);
            }
            //使用新线程同步等待下载结束
            BackgroundExecutor.execute(() -> onDownloadsFinished(latch, successList, failedCount, failList, finishStatus, completeCallback));
        } else {
            // A null or empty list finishes at once on this thread with no files and finishStatus
            // false, which processes the whole cache directory.
            finishDownload(null, null, false, completeCallback);
        }
        // The collected URLs, joined by CRLF, are logged; an empty result is replaced by a
        // looked-up text.
        String urlList = urls.toString();
        if (TextUtils.isEmpty(urlList)) {
            urlList = TextHelper.lookupText("");
        }
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + urlList);
    }

    private void markPluginsPending(List<PluginListBean> pluginListBeans) {
        if (pluginListBeans != null && pluginListBeans.size() > 0) {
            for (PluginListBean bean : pluginListBeans) {
                downloadStatus.put(bean.getUrl(), false);
            }
        }
    }

    private void finishInit() {
        // Reports the stored requestType together with the live downloadStatus map.
        AdStatReporter.reportCodeStatus(context, requestType, getDownloadStatus());
        setInitialized(true);
    }

    public Map<String, Boolean> getDownloadStatus() {
        // Returns the internal map itself, so callers see later updates.
        return downloadStatus;
    }

    public void requestPluginList(int type, ICommonRequestListener<List<PluginListBean>> listener) {
        netController.fetchCommerceData(type, jsonObject -> {
            // A null response counts as success with an empty list, which makes downloadPlugins
            // finish with no downloads; a parse error from either JSON library becomes a failure
            // with its message, as does a network error.
            if (jsonObject == null) {
                RequestCallbackHelper.notifySuccess(listener, new ArrayList<>());
            } else {
                try {
                    List<PluginListBean> pluginListBeans = JSON.parseArray(jsonObject.getString(TextHelper.lookupText("")), PluginListBean.class);
                    RequestCallbackHelper.notifySuccess(listener, pluginListBeans);
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    RequestCallbackHelper.notifyFail(listener, e.getMessage());
                }
            }
        }, volleyError -> RequestCallbackHelper.notifyFail(listener, volleyError.getMessage()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
