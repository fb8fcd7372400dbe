/*
 * Queues file downloads through the system DownloadManager and reacts to two broadcasts registered
 * when the singleton is built. When a download finishes, a queued download is handed to the
 * installer. When a package broadcast arrives, the package is launched if its name was marked for
 * auto-launch. Three collections share the bookkeeping: downloadKeys maps each enqueued id to its
 * caller key, downloadingKeys holds keys still in progress, and autoLaunchKeys holds keys awaiting
 * launch. Once both key lists are empty, the receivers are unregistered, all state is cleared and
 * the singleton is dropped, so the next getInstance builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppDownloadManager instance;
    private Context context;
    /**
     * Fetched lazily on the first startDownload; the completion receiver queries it too.
     */
    private  DownloadManager downloadManager;
    /**
     * Keys with a download still running; while any remain, the receivers stay registered.
     */
    private List<String> downloadingKeys;
    /**
     * Matched against the package name from the package broadcast, so auto-launch only fires when
     * the caller's key equals that package name.
     */
    private List<String> autoLaunchKeys;
    /**
     * Null keys are stored as "" because ConcurrentHashMap rejects null values; entries are only
     * dropped when everything is cleared on unregister.
     */
    private ConcurrentHashMap<Long, String> downloadKeys;
    private BroadcastReceiver installReceiver;
    private  BroadcastReceiver downloadReceiver;

    private AppDownloadManager(Context context) {
        // The application context keeps the singleton and its receivers from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        downloadingKeys = Collections.synchronizedList(new ArrayList<String>());
        autoLaunchKeys = Collections.synchronizedList(new ArrayList<String>());
        downloadKeys = new ConcurrentHashMap<>();
        // Registration happens per construction, which is why unregisterReceivers also resets the
        // singleton.
        registerReceivers();
    }

    /**
     * Runs after each key removal; downloadKeys is not checked, so leftover id entries alone do
     * not keep the receivers alive.
     */
    private void unregisterIfIdle() {
        if (downloadingKeys.isEmpty() && autoLaunchKeys.isEmpty()) {
            unregisterReceivers();
        }
    }

    /**
     * Tears down regardless of pending downloads, so queued auto-launches are lost.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterReceivers();
        }
    }

    /**
     * The context argument only matters for the call that creates the instance.
     */
    public static AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager(context);
                }
            }
        }
        return instance;
    }


    private void registerReceivers() {
        // 构造广播监听listener
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);
                if (intent.getAction().equals(TextHelper.lookupText(""))) {
                    // The scheme-specific part of the data URI is treated as the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (autoLaunchKeys.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        // Removed after launching so a later broadcast for the same package does
                        // not launch it again.
                        autoLaunchKeys.remove(packageName);
                        unregisterIfIdle();
                    }
                }
            }
        };
        // 过滤
        IntentFilter filter = new IntentFilter();
        filter.addAction(TextHelper.lookupText(""));
        filter.addDataScheme(TextHelper.lookupText(""));
        // 开启监听
        context.registerReceiver(installReceiver, filter);

        // 构造下载来源广播监听
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);
                String action = intent.getAction();
                if (action.equals(TextHelper.lookupText(""))) {
                    // Defaults to -1 when the extra is missing; no row matches and path stays
                    // null.
                    long downloadId = intent.getLongExtra(TextHelper.lookupText(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String path = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Newer releases read a URI-string column and convert it to a file
                            // path; older ones read a path column directly.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                // 安卓7.0安装代码
                                int fileUriIdx = cursor.getColumnIndex(TextHelper.lookupText(""));
                                String fileUri = cursor.getString(fileUriIdx);
                                if (fileUri != null) {
                                    path = Uri.parse(fileUri).getPath();
                                }

                            } else {
                                // 小于安卓7.0安装代码
                                int fileNameIdx = cursor.getColumnIndex(TextHelper.lookupText(""));
                                path = cursor.getString(fileNameIdx);
                            }
                        }

                    } catch (Exception e) {
                        // Any query failure leaves path null, so no installer opens, but the key
                        // cleanup below still runs.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // 只安装本类发起的下载
                    if (path != null && downloadKeys.containsKey(downloadId)) {
                        AppUtils.gotoInstall(AppDownloadManager.this.context, new File(path));
                    }

                    // Gives "" for null-key downloads and null for ids this class never queued;
                    // removing either from the list changes nothing.
                    String key = downloadKeys.get(downloadId);
                    downloadingKeys.remove(key);
                    unregisterIfIdle();
                }
            }
        };

        // 开启监听
        context.registerReceiver(downloadReceiver, new IntentFilter(TextHelper.lookupText("")));
    }


    /**
     * Must run at most once per registration, since Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private void unregisterReceivers(){
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadReceiver);
        downloadingKeys.clear();
        autoLaunchKeys.clear();
        downloadKeys.clear();
        // Clearing the singleton makes getInstance build and re-register a new instance.
        instance = null;
    }

    private void startDownload(String name,String link,String key,boolean autoLaunch){
        if (downloadManager == null){
            downloadManager = (DownloadManager) context.getSystemService(TextHelper.lookupText(""));
        }

        try {
            Uri uri = Uri.parse(link);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = name;
            // With no name, the current millisecond time as digits becomes the file name.
            if (fileName == null){
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            if (!fileName.endsWith(TextHelper.lookupText(""))){
                fileName = fileName + TextHelper.lookupText("");
            }
            //设置下载地址
            request.setDestinationInExternalPublicDir(IConstants.Path.DOWNLOAD_DIR,fileName);
            request.setDescription((name==null?"":name)+ TextHelper.lookupText(""));
            //设置handler显示在statusBar中
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(TextHelper.lookupText(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            //获取下载任务ID
            long downloadId = downloadManager.enqueue(request);
            downloadKeys.put(downloadId, key == null ? "" : key);
            // Null or empty keys are never tracked in the lists, so such downloads neither keep
            // the receivers registered nor auto-launch.
            if (!TextUtils.isEmpty(key)){
                downloadingKeys.add(key);
                if (autoLaunch){
                    autoLaunchKeys.add(key);
                }

            }


        } catch (Exception e) {
            // startDownload runs on a worker thread, so the failure toast is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, name+ TextHelper.lookupText(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each call starts its own thread, so concurrent downloads have no ordering between them.
     */
    public void startDownloadAsync(final String name, final String link, final String key, final boolean autoLaunch){
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name,link,key,autoLaunch);
            }
        }).start();
    }

}
