/*
 * A lazily created singleton that forwards app events to SensorsTracker and queues an ad plan's
 * download URL with the system DownloadManager.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.tool.statistics.SensorsTracker;

/**
 * 野马广告：应用事件上报与下载
 */
public final class MustangAdManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile MustangAdManager instance;
    private final Context context;

    private MustangAdManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity. The first
        // caller's context is used, and later arguments are ignored.
        this.context = context.getApplicationContext();
    }

    public static MustangAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangAdManager.class) {
                // This is checked again inside the lock, because another thread may have created
                // the instance after the first check.
                if (instance == null) {
                    instance = new MustangAdManager(context);
                }
            }
        }
        return instance;
    }

    public void trackAppEvent(String event, String packageName) {
        // Passes the event and package name straight to SensorsTracker.
        SensorsTracker.trackAppEvent(event, packageName);
    }

    public void startDownload(AdPlanDto adPlanDto) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system DownloadManager runs the download, and its notification stays visible while
        // downloading and after completion.
        manager.enqueue(new DownloadManager.Request(Uri.parse(adPlanDto.getCommonAdDownloadInfo().getDownloadUrl()))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }
}
