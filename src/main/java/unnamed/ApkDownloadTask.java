/*
 * Downloads a plugin APK through the system DownloadManager and watches for a broadcast to learn
 * how it ended. doDownload builds a request that writes to savePath with no notification, enqueues
 * it, and registers completeReceiver only if the enqueue succeeded. Each broadcast leads
 * checkDownloadStatus to query the stored downloadId. A failed status goes to notifyFailure and a
 * successful one goes to verifyOrDownload, and both unregister the receiver. onResult must run
 * before doDownload for enqueue errors to reach the callback.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.quavafen.template.TextHelper;

import java.io.File;

class ApkDownloadTask extends PluginDownloadTask {

    /**
     * 通知栏标题
     */
    private String notificationTitle = TextHelper.lookupText("");
    /**
     * 通知栏描述信息
     */
    private String notificationDescription = TextHelper.lookupText("");


    /**
     * Obtained lazily in doDownload and reused. checkDownloadStatus relies on it, which holds
     * because the receiver is registered only after an enqueue through this manager.
     */
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. A second doDownload on the same task overwrites it, so only the
     * latest download is checked.
     */
    private long downloadId;
    /**
     * Kept here as well as in the base class so that doDownload can report enqueue errors
     * directly.
     */
    private DownloadTaskCallback callback;

    ApkDownloadTask(@NonNull Context context, PluginListBean pluginBean, @NonNull String downloadPath) {
        super(context, pluginBean, downloadPath);
    }

    @Override
    public void onResult(DownloadTaskCallback listener) {
        // The base class still receives the listener, so its own reporting keeps working.
        super.onResult(listener);
        callback = listener;
    }

    @Override
    void doDownload(String downloadUrl, String savePath) {
        logInfo(TextHelper.lookupText("") + downloadUrl + TextHelper.lookupText("") + savePath);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //是否允许漫游数据中下载
        request.setAllowedOverRoaming(false);
        //通知栏不显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setTitle(notificationTitle);
        request.setDescription(notificationDescription);
        // Also keeps the download out of the system Downloads app.
        request.setVisibleInDownloadsUi(false);

        File saveFile = new File(savePath);

        logInfo(TextHelper.lookupText("") + saveFile.getAbsolutePath());
        // Uri.fromFile gives a file URI, so the APK lands exactly at savePath.
        request.setDestinationUri(Uri.fromFile(saveFile));

        // Stays false on both failure paths, so no receiver is left registered when nothing was
        // enqueued.
        boolean shouldRegisterReceiver = false;

        // The system service name is looked up through TextHelper. The manager is fetched once per
        // task.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(TextHelper.lookupText(""));
        }
        if (downloadManager != null) {
            try {
                // If enqueue throws, the exception message is passed to the callback; it may be
                // null.
                downloadId = downloadManager.enqueue(request);
                shouldRegisterReceiver = true;

            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        } else {
            // No manager was available, so failure is reported with a looked-up message.
            if (callback != null) {
                callback.onFailure(TextHelper.lookupText(""));
            }
        }

        if (shouldRegisterReceiver) {
            // Once registered, the receiver stays until checkDownloadStatus sees a failed or
            // successful status.
            IntentFilter intentFilter = new IntentFilter(TextHelper.lookupText(""));
            context.registerReceiver(completeReceiver, intentFilter);
        }
    }

    /**
     * The intent's download id is never read, so any broadcast matching the filter triggers a
     * query for this task's downloadId.
     */
    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Gives the broadcast to the analytics tracking helper before the status check.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            checkDownloadStatus();
        }
    };

    /**
     * If no row matches the id, nothing is reported. Statuses other than failed or successful,
     * such as pending or running, also do nothing, and the receiver keeps waiting for a later
     * broadcast.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(TextHelper.lookupText(""));
            int status = cursor.getInt(columnIndex);
            switch (status) {
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    LogUtils.logw(TextHelper.lookupText(""), TextHelper.lookupText(""));
                    // The cursor is closed before the callbacks run. The isClosed check below
                    // prevents a second close.
                    cursor.close();
                    notifyFailure(TextHelper.lookupText(""));
                    if (context != null && completeReceiver != null) {
                        context.unregisterReceiver(completeReceiver);
                    }
                    break;
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    cursor.close();
                    if (context != null && completeReceiver != null) {
                        context.unregisterReceiver(completeReceiver);
                    }
                    verifyOrDownload();
                    break;
                default:
                    break;
            }
        }
        // Closes the cursor on paths that did not close it: when there is no row or the status is
        // neither failed nor successful.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected String getUrl() {
        // String.replace swaps every occurrence of one looked-up text for another in the base
        // class URL.
        return super.getUrl().replace(TextHelper.lookupText(""), TextHelper.lookupText(""));
    }
}
