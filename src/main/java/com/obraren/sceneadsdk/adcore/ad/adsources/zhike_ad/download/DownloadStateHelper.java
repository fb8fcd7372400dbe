/*
 * Reports whether a URL has finished or is still under way in the system DownloadManager, by
 * scanning every row of its download table and combining the statuses of the rows that match.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

/**
 * 下载地址在系统下载管理里的状态
 */
public final class DownloadStateHelper {

    private DownloadStateHelper() {
    }

    public static boolean isDownloaded(String url) {
        return (status(url) & DownloadManager.STATUS_SUCCESSFUL) != 0;
    }

    public static boolean isDownloading(String url) {
        return (status(url) & (DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING)) != 0;
    }

    /**
     * ORs the status of each row whose URI text equals the URL. The status constants are distinct
     * bit values, so a URL queued twice, once running and once successful, yields both bits. No
     * match, or a null URL, yields 0.
     */
    private static int status(String url) {
        DownloadManager manager = (DownloadManager) AdCoreContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        int status = 0;
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor != null && cursor.moveToNext()) {
                if (url != null && url.equals(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))) {
                    status |= cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            }
        }
        return status;
    }
}
