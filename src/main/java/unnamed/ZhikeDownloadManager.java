/*
 * Manages app downloads for ad plans: it starts downloads, launches already installed apps, opens
 * the installer for finished files, shows a progress notification with a pause/resume button, and
 * runs a batch of ads one after another. The singleton keeps shared state: downloadBeans holds
 * tasks by id, notifyIds marks which tasks show a notification, and adPlans caches plans by
 * package. startOrInstall records the task and, on the first call, installs the downloader
 * callback and the button receiver; after that, downloader events and button broadcasts both lead
 * back into showNotification and cancelNotification. enqueueDownloads filters a list and chains
 * the chosen downloads through one finish listener, so only one runs at a time.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.ZhikeDownloadAd;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadRecorder;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.common.FileSizeUtils;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 致科下载任务管理
 */
public class ZhikeDownloadManager {

    /**
     * Serves as the action of the button's broadcast and in the receiver's filter, so both sides
     * must use this same value.
     */
    private static final String downloadAction = TextHelper.lookupText("");
    /**
     * Extra key under which buildPendingIntent stores the download id.
     */
    private static final String extraKeyPackage = TextHelper.lookupText("");
    /**
     * Application context, held for the life of the singleton.
     */
    private final Context context;

    /**
     * 需要展示通知的下载任务id
     */
    private Set<String> notifyIds = new HashSet<>();
    /**
     * Download id to task bean; addDownloadTask, onProgress and showNotification synchronize on
     * this map, which also guards notifyIds.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Set once the callback and receiver are installed, so later starts skip registration.
     */
    private volatile boolean receiverRegistered;

    /**
     * Captured when the singleton is created and used as the notification time, so the timestamp
     * stays fixed across progress updates.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Installed on the downloader by registerReceiver; request and success remove the
     * notification, while failure and cancel redraw it so the user still sees the state and the
     * button.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onRequest(String downloadID) {
            cancelNotification(downloadID);
            ZhikeDownloadBean bean = downloadBeans.get(downloadID);
            if (bean != null) {
                reportEvent(TextHelper.lookupText(""), bean.getPackageName());

                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(TextHelper.lookupText(""));
                installAppData.setPackageName(bean.getPackageName());
                // The install reminder is given the file path for this download so it can prompt
                // installation later.
                installAppData.setFilePath(ZhikeDownloader.getFilePath(bean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(installAppData);
                File file = new File(ZhikeDownloader.getFilePath(bean.getDownloadUrl()));
                // The install event is reported only when the downloaded file is present as a
                // regular file.
                if (context != null && file.exists() && file.isFile()) {
                    reportInstallEvent(TextHelper.lookupText(""), bean.getPackageName());
                }
            }
        }

        @Override
        public void onSuccess(String downloadID) {
            cancelNotification(downloadID);
            ZhikeDownloadBean bean = downloadBeans.get(downloadID);
            if (bean != null) {
                reportEvent(TextHelper.lookupText(""), bean.getPackageName());
            }
        }

        @Override
        public void onFailure(String downloadID) {
            showNotification(downloadID);
            ZhikeDownloadBean bean = downloadBeans.get(downloadID);
            if (bean != null) {
                reportEvent(TextHelper.lookupText(""), bean.getPackageName());
            }
        }

        @Override
        public void onProgress(String downloadID, int progress, long completeSize) {
            // Refreshes the notification at most about once a second per task: with the last
            // update at 0 ms, a callback at 800 ms is skipped and one at 1200 ms redraws and
            // resets the time to 1200 ms. The lock is reentrant, so showNotification can take it
            // again here.
            synchronized(downloadBeans) {
                ZhikeDownloadBean bean = downloadBeans.get(downloadID);
                if (bean != null) {
                    long current = System.currentTimeMillis();
                    if (current - bean.getLastUpdateTime() > 1000) {
                        showNotification(downloadID);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void onCancel(String downloadID) {
            showNotification(downloadID);
            ZhikeDownloadBean bean = downloadBeans.get(downloadID);
            if (bean != null) {
                reportEvent(TextHelper.lookupText(""), bean.getPackageName());
            }
        }
    };

    /**
     * Handles taps on the notification's button by toggling the download between paused and
     * running.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts without an intent or action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(downloadAction)) {
                String downloadId = intent.getStringExtra(TextHelper.lookupText(""));
                // A missing or empty id leaves the download untouched.
                if (TextUtils.isEmpty(downloadId)) {
                    return;
                }
                // Resuming goes through startDownload with null package and name; the id is
                // normally already tracked, so addDownloadTask keeps the existing bean. Any status
                // other than paused pauses the task and redraws the notification so its texts
                // change.
                boolean paused = ZhikeDownloader.getStatus(downloadId) == FileDownloadStatus.paused;
                if (paused) {
                    startDownload(downloadId, null, null);
                } else {
                    ZhikeDownloader.getInstance(context).pause(downloadId);
                    showNotification(downloadId);
                }
            }
        }
    };

    private void cancelNotification(String downloadId) {
        try {
            // Any exception from the system service is printed and swallowed, so the downloader
            // callbacks keep running.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextHelper.lookupText(""));
            notificationManager.cancel(ZhikeDownloader.getNotificationId(downloadId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeping the application context stops the singleton from holding an Activity.
     */
    private ZhikeDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private PendingIntent buildPendingIntent(String downloadId) {
        Intent intent = new Intent();
        intent.putExtra(extraKeyPackage, downloadId);
        intent.setAction(downloadAction);
        // The category is this app's package, matching the filter in registerReceiver, so the
        // receiver picks up this broadcast.
        intent.addCategory(context.getPackageName());
        // The request code comes from the notification id shifted right by two, for example id
        // 4000 gives 1000; FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the
        // new extras.
        int requestCode = ZhikeDownloader.getNotificationId(downloadId) >> 2;
        // The tracking hooks before and after getBroadcast get the same arguments, so the
        // analytics library can see the intent.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    private volatile static ZhikeDownloadManager instance;

    /**
     * Double-checked locking on a volatile field; only the context from the first call is used,
     * and later ones are ignored.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /* 注册抓取 downloadId 的 receiver */
    private void registerReceiver() {
        if (!receiverRegistered) {
            // The callback is set together with the receiver, so download events are only handled
            // after the first startOrInstall call.
            ZhikeDownloader.getInstance(context).setCallback(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(context.getPackageName());
            context.registerReceiver(downloadReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Concurrent map from package name to cached plan, written by putAdPlan and read by
     * handleCachedAd from any thread.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    /**
     * 缓存广告数据
     */
    public void putAdPlan(String pkg, AdPlanDto adPlanDto) {
        adPlans.put(pkg, adPlanDto);
    }

    /**
     * 存在缓存的广告数据时进行上报
     */
    public boolean handleCachedAd(String pkg) {
        // Returns true after reporting an install event when a plan is cached for the package,
        // otherwise false with no report.
        AdPlanDto adPlanDto = adPlans.get(pkg);
        if (adPlanDto != null) {
            reportInstallEvent(TextHelper.lookupText(""), pkg);
            return true;
        }

        return false;
    }

    /**
     * 展现通知消息
     */
    private void showNotification(String downloadId) {
        synchronized (downloadBeans) {
            // Only tasks added with needNotify and still tracked get a notification; the rest
            // return silently, so downloads started through startDownload never show one.
            if (!notifyIds.contains(downloadId)) {
                return;
            }

            ZhikeDownloadBean bean = downloadBeans.get(downloadId);
            if (bean == null) {
                return;
            }

            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, TextHelper.lookupText(""));
                RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) overrides the earlier false, so tapping the
                // notification dismisses it.
                builder.setAutoCancel(false)
                        .setCustomContentView(view)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(TextHelper.lookupText(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                view.setTextViewText(R.id.download_name, bean.getAppName());

                long totalBytes = ZhikeDownloader.getTotalBytes(downloadId);
                long soFarBytes = ZhikeDownloader.getSoFarBytes(downloadId);
                view.setTextViewText(R.id.download_size_info, String.format(TextHelper.lookupText(""), FileSizeUtils.formatSize(soFarBytes, 1), FileSizeUtils.formatSize(totalBytes, 1)));
                int progress = ZhikeDownloader.getProgress(downloadId);
                // The bar's maximum is 100, so the downloader's progress is read as a percentage.
                view.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                int downloadStatus = ZhikeDownloader.getStatus(downloadId);
                // Any status other than paused keeps these default state and button texts.
                String btnText = TextHelper.lookupText("");

                String stateText = TextHelper.lookupText("");
                if (downloadStatus == FileDownloadStatus.paused) {
                    btnText = TextHelper.lookupText("");
                    stateText = TextHelper.lookupText("");
                }
                view.setTextViewText(R.id.download_state, stateText);
                view.setTextViewText(R.id.pause_btn, btnText);
                view.setOnClickPendingIntent(R.id.pause_btn, buildPendingIntent(downloadId));

                Notification notification = builder.build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextHelper.lookupText(""));

                // On API 26 and above a channel must exist before notifying; low importance with
                // vibration off keeps the repeated updates quiet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(TextHelper.lookupText(""), TextHelper.lookupText(""), NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }

                // Using the downloader's notification id, the same one cancelNotification uses,
                // makes each update replace the previous notification.
                int notifyId = ZhikeDownloader.getNotificationId(downloadId);
                notificationManager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
            } catch (Exception e) {
                // On any failure the notification is skipped and only the stack trace is printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 加入下载任务
     */
    private void addDownloadTask(String id, String pkg, String appName, boolean needNotify) {
        synchronized (downloadBeans) {
            // A duplicate id is ignored entirely: a later call with needNotify true does not add
            // it to notifyIds, and it is not recorded again.
            if (downloadBeans.containsKey(id)) {
                return;
            }

            downloadBeans.put(id, new ZhikeDownloadBean(id, pkg, appName));
            if (needNotify) {
                notifyIds.add(id);
            }
        }

        // The recorder is called outside the lock, and only for newly added tasks.
        ZhikeDownloadRecorder recorder = ZhikeDownloadRecorder.getInstance();
        recorder.record(appName);
    }

    /**
     * 下载或打开文件
     */
    public void startDownload(String id, String pkg, String appName) {
        // Maps its arguments onto startOrInstall's order without a notification.
        startOrInstall(id, appName, pkg, false);
    }

    /**
     * 下载或打开文件
     */
    public void startOrInstall(String id, String appName, String pkg, boolean needNotify) {
        LogUtils.logi(null, TextHelper.lookupText("") + appName + TextHelper.lookupText("") + id);
        // The task is recorded and the callback installed before any download starts, so the first
        // callbacks already find the bean.
        addDownloadTask(id, pkg, appName, needNotify);
        /* 注册监听 */
        registerReceiver();

        // An installed app is launched directly; otherwise the download starts with a toast, or a
        // finished file goes to the installer.
        if (AppUtils.isAppInstall(context, pkg)) {
            AppUtils.launchApp(context, pkg);
            reportEvent(TextHelper.lookupText(""), pkg);
        } else {
            if (!ZhikeDownloader.isDownloaded(id)) {
                ZhikeDownloader.getInstance(context).start(id, pkg, false);
                ToastUtils.makeText(context, TextHelper.lookupText(""), Toast.LENGTH_SHORT).show();
            } else {
                //已下载完成，执行打开文件
                File file = new File(ZhikeDownloader.getFilePath(id));
                AppUtils.gotoInstall(context, file);
                reportInstallEvent(TextHelper.lookupText(""), pkg);

                // As in onRequest, the install reminder is handed the file so it can prompt later.
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(TextHelper.lookupText(""));
                installAppData.setPackageName(pkg);
                installAppData.setFilePath(ZhikeDownloader.getFilePath(id));
                InstallReminderManager.getInstance().scan(installAppData);
            }
        }
    }

    public void reportEvent(String type, String packageName) {
    }

    public void reportInstallEvent(String type, String packageName) {
    }

    public void reportDownloadStatus(String status, ZhikeDownloadAd downloadAd) {
        // Sends the status and package as a named event keyed by plan, source and position ids;
        // any exception, including a null ad, is swallowed so reporting never breaks the download
        // chain.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(TextHelper.lookupText(""), status);
            map.put(TextHelper.lookupText(""), downloadAd.getPackageName());
            AdStatisticsReporter2.getInstance(context).reportNamedEvent(String.valueOf(downloadAd.getPlanId()),
                    downloadAd.getSourceId(), downloadAd.getPositionId(), map);
        } catch (Exception e) {
        }
    }

    /**
     * 入队下载
     */
    public void enqueueDownloads(List<ZhikeDownloadAd> list, int queueMax) {
        List<ZhikeDownloadAd> ads = new ArrayList<>();
        StringBuilder logAll = new StringBuilder();
        StringBuilder logFinal = new StringBuilder();
        for (ZhikeDownloadAd download : list) {
            logAll.append(TextHelper.lookupText(""));
            logAll.append(download.getPackageName());
            logAll.append(TextHelper.lookupText(""));
            // An ad is kept while fewer than queueMax are chosen and its URL is not tracked,
            // installed or downloaded. With queueMax 2 and four ads, the second already installed,
            // the first and third are chosen and the fourth is skipped because the cap is reached;
            // queueMax 0 chooses none.
            if (ads.size() < queueMax
                    && !downloadBeans.containsKey(download.getDownloadUrl())
                    && !AppUtils.isAppInstall(context, download.getPackageName())
                    && !ZhikeDownloader.isDownloaded(download.getDownloadUrl())) {
                ads.add(download);
                logFinal.append(TextHelper.lookupText(""));
                logFinal.append(download.getPackageName());
                logFinal.append(TextHelper.lookupText(""));
                logFinal.append(download.getDownloadUrl());
                logFinal.append(TextHelper.lookupText(""));
            } else {
                LogUtils.logw(null, TextHelper.lookupText("") + download.getPackageName());
            }
        }
        LogUtils.logw(null, TextHelper.lookupText("") + queueMax + TextHelper.lookupText("") + logAll.toString());
        // Nothing is enqueued when no ad passes the filter.
        if (ads.size() == 0) {
            LogUtils.logw(null, TextHelper.lookupText(""));
            return;
        }

        LogUtils.logi(null, TextHelper.lookupText("") + ads.size() + TextHelper.lookupText("") + logFinal.toString());

        final BaseDownloadTask.FinishListener listener = new BaseDownloadTask.FinishListener() {
            // Index of the ad whose download just finished; it lives in this one listener, so the
            // same instance must be handed to every enqueue in the chain.
            private int index = 0;

            @Override
            public void over(BaseDownloadTask download) {
                // Detaching itself and clearing the task listener stops a finished task from
                // calling back again.
                download.removeFinishListener(this);
                download.setListener(null);

                // An error tag marks a failed download; in both cases the status is reported for
                // the ad at the current index.
                if (download.getTag(ZhikeDownloader.TAG_ERROR) != null) {
                    LogUtils.loge(null, TextHelper.lookupText("") + index + TextHelper.lookupText("") + download.getTag() + TextHelper.lookupText("") + download.getPath());
                    ZhikeDownloadAd finishedAd = ads.get(index);
                    reportDownloadStatus(TextHelper.lookupText(""), finishedAd);
                } else {
                    LogUtils.logi(null, TextHelper.lookupText("") + index + TextHelper.lookupText("") + download.getTag() + TextHelper.lookupText("") + download.getPath());
                    ZhikeDownloadAd finishedAd = ads.get(index);
                    reportDownloadStatus(TextHelper.lookupText(""), finishedAd);
                }

                // Each finish starts the next ad: with three ads, finishing index 0 starts 1,
                // finishing 1 starts 2, and finishing 2 leaves index at 3 and ends the chain.
                index++;
                if (index < ads.size()) {
                    ZhikeDownloadAd nextAd = ads.get(index);

                    LogUtils.logi(null, TextHelper.lookupText("") + index + TextHelper.lookupText("") + nextAd.getPackageName() + TextHelper.lookupText("") + nextAd.getDownloadUrl());
                    reportDownloadStatus(TextHelper.lookupText(""), nextAd);
                    ZhikeDownloader.getInstance(context)
                            .enqueue(nextAd.getDownloadUrl(), nextAd.getPackageName(), this);
                } else {
                    LogUtils.logi(null, TextHelper.lookupText("") + index + TextHelper.lookupText(""));
                }
            }
        };

        // Only the first ad is started here; each later one is started from the listener's over
        // callback.
        ZhikeDownloadAd download = ads.get(0);
        LogUtils.logi(null, TextHelper.lookupText("") + download.getPackageName() + TextHelper.lookupText("") + download.getDownloadUrl());
        ZhikeDownloader.getInstance(context)
                .enqueue(download.getDownloadUrl(), download.getPackageName(), listener);
    }
}
