/*
 * Bridges a JavaScript page to app-offer downloads and installs. It keeps the latest offer list
 * and tags each offer with a type chosen from three things: the installed packages, the keys
 * DownloadTaskManager has saved, and whether the downloaded APK file exists. The list then goes to
 * the page as JSON through JsCallback. Downloads run through DownloadTaskManager, and their
 * listener sends progress, completion and errors back as callback calls keyed by the task tag. The
 * first refreshAppList registers this object as a scheme receiver, so install and uninstall events
 * arrive in onInstall and onUninstall. release clears the fields that other methods use without
 * checks, so it must be the last call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInstallBridge implements PluginReceiverRegistrar.SchemeListener {

    /**
     * Held weakly so the bridge does not keep the context alive; sendStat, onUninstall and openApp
     * stop or skip their permission check when get() returns null.
     */
    protected WeakReference<Context> contextRef;
    private JsCallback jsCallback;

    private BroadcastReceiver installReceiver;
    /**
     * Set by refreshAppList; findAppInfo searches only this list, so statistics and install
     * callbacks fire only for packages it contains.
     */
    private List<AppOfferParams> appList;
    /**
     * Starts and pauses downloads and supplies the saved keys that refreshAppList checks against
     * installed packages; set to null by release.
     */
    private DownloadTaskManager recordStore;

    public DownloadInstallBridge(Context context, JsCallback jsCallback) {
        this.contextRef = new WeakReference<>(context);
        this.jsCallback = jsCallback;
        this.recordStore = new DownloadTaskManager();
    }

    /**
     * Case-insensitive linear search on offer id that returns the first match; returns null when
     * no list has been set or no offer matches.
     */
    private AppOfferParams findAppInfo(String pkg) {
        if (appList == null) {
            return null;
        }

        AppOfferParams targetAppInfo = null;
        for (AppOfferParams appInfo : appList) {
            if (appInfo.getOfferId().equalsIgnoreCase(pkg)) {
                targetAppInfo = appInfo;
                break;
            }
        }
        return targetAppInfo;
    }

    /**
     * Formats pkg into a looked-up pattern under DOWNLOAD_DIR, so downloading, installing, opening
     * and state checks all refer to the same file for a package.
     */
    private File apkFile(String pkg) {
        String apkPath = String.format(Locale.getDefault(), TextHelper.lookupText(""), pkg);
        return new File(IConstants.FilePath.DOWNLOAD_DIR, apkPath);
    }

    /**
     * Packages not in the current offer list are skipped without a report.
     */
    private void reportStatFor(String reportPosId, String pkg) {
        AppOfferParams appInfo = findAppInfo(pkg);
        if (appInfo == null) {
            return;
        }
        sendStat(reportPosId, appInfo.getOfferName(), appInfo.getOfferUrl());
    }

    private void sendStat(String reportPosId, String pkgName, String pkgAction) {
        // An empty position id, name or action, or a collected context, drops the report entirely.
        if (TextUtils.isEmpty(reportPosId) || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(pkgAction)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put(TextHelper.lookupText(""), pkgName);
            params.put(TextHelper.lookupText(""), pkgAction);
        } catch (JSONException e) {
            LogUtils.loge(TextHelper.lookupText(""), e);
        }
        StatisticsManager.getIns(context).doStatistics(reportPosId, params);
    }

    @Override
    public void onInstall(String pkg) {
        AppOfferParams appInfo = findAppInfo(pkg);
        // Installs of packages outside the offer list are ignored; for listed ones the page is
        // called before the install statistic is sent.
        if (appInfo == null) {
            return;
        }
        jsCallback.call(TextHelper.lookupText(""), pkg);
        sendStat(TextHelper.lookupText(""), appInfo.getOfferName(), appInfo.getOfferUrl());
    }

    @Override
    public void onUninstall(String pkg) {
        Context context = contextRef.get();
        // This default name is used when the context is gone or the permission is not granted;
        // otherwise one of two names is chosen by whether the downloaded APK is still on disk.
        String functionName = TextHelper.lookupText("");
        if (context != null
                && ContextCompat.checkSelfPermission(context, TextHelper.lookupText(""))
                == PackageManager.PERMISSION_GRANTED) {
            File apkFile = apkFile(pkg);
            if (apkFile.exists() && apkFile.isFile()) {
                functionName = TextHelper.lookupText("");
            } else {
                functionName = TextHelper.lookupText("");
            }
        }
        jsCallback.call(functionName, pkg);
    }

    /**
     * The manager is released first. The receiver is unregistered only while the context still
     * exists, and contextRef is cleared only when a receiver was registered.
     */
    public void release() {
        if (recordStore != null) {
            recordStore.release();
            recordStore = null;
        }
        if (installReceiver != null) {
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(installReceiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            installReceiver = null;
        }

        if (appList != null) {
            appList.clear();
            appList = null;
        }
        if (jsCallback != null) {
            jsCallback = null;
        }
    }

    /**
     * 刷新应用列表
     */
    public void refreshAppList(List<AppOfferParams> appList) {
        // The context is not null-checked here and goes straight to loadSavedKeys and
        // getAllInstallPackage.
        Context context = contextRef.get();
        Set<String> runningApps = recordStore.loadSavedKeys(context);
        List<String> installedApps = AppUtils.getAllInstallPackage(context);
        // Stored before the loop, so the same objects get their offer type and later findAppInfo
        // calls see the updated entries.
        this.appList = appList;
        JSONArray appArr = new JSONArray();

        for (int i = 0; i < appList.size(); i++) {
            AppOfferParams appInfo = appList.get(i);
            String packageName = appInfo.getOfferId();
            // Installed packages take a type chosen by whether they appear in the saved keys;
            // packages that are not installed take a type chosen by whether their APK is already
            // downloaded.
            if (installedApps != null && installedApps.contains(packageName)) {
                appInfo.setOfferType(TextHelper.lookupText(
                        runningApps != null && runningApps.contains(packageName) ? "" : ""));
            } else {
                // 未安装
                File apkFile = apkFile(packageName);
                appInfo.setOfferType(TextHelper.lookupText(apkFile.exists() && apkFile.isFile() ? "" : ""));
            }
            try {
                // The indexed put keeps array positions aligned with the list. When one item fails
                // it is logged, and a later index pads the skipped slot with null.
                appArr.put(i, appInfo.toJson());
            } catch (JSONException e) {
                LogUtils.loge(TextHelper.lookupText(""), e);
            }
        }

        // Registered only on the first refresh; later refreshes reuse the same receiver.
        if (installReceiver == null) {
            installReceiver = PluginReceiverRegistrar.registerSchemeReceiver(context, this);
        }
        jsCallback.call(TextHelper.lookupText(""), appArr.toString());
    }

    /**
     * 安装APK
     */
    public void installApk(String pkg) {
        File apkFile = apkFile(pkg);
        Context context = contextRef.get();
        // When the installer launches, nothing else happens. Otherwise the page is told only if
        // the file is missing, so a file that exists but fails to launch gets no callback.
        if (AppUtils.gotoInstall(context, apkFile)) {
            return;
        }
        if (!apkFile.exists() || !apkFile.isFile()) {
            jsCallback.call(TextHelper.lookupText(""), pkg);
        }
    }

    /**
     * 打开APK
     */
    public void openApp(String pkg) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Returns when the launch succeeds or the package counts as installed; only uninstalled
        // packages fall through to the same two-way file check as onUninstall.
        if (AppUtils.launchApp(context, pkg) || AppUtils.isAppInstall(context, pkg)) {
            return;
        }

        String functionName = TextHelper.lookupText("");
        if (ContextCompat.checkSelfPermission(context, TextHelper.lookupText(""))
                == PackageManager.PERMISSION_GRANTED) {
            File apkFile = apkFile(pkg);
            if (apkFile.exists() && apkFile.isFile()) {
                functionName = TextHelper.lookupText("");
            } else {
                functionName = TextHelper.lookupText("");
            }
        }
        jsCallback.call(functionName, pkg);
    }

    /**
     * 下载应用
     *
     * @param pkg 应用包名
     */
    public void downloadApp(String appUrl, String pkg) {
        String targetFile = apkFile(pkg).getPath();
        // The listener finds its package through task.getTag(), which completed casts to String;
        // every event becomes a JsCallback call.
        recordStore.startDownload(appUrl, targetFile, pkg, new FileDownloadSampleListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                String tag = (String) task.getTag();
                jsCallback.call(TextHelper.lookupText(""), tag);
                reportStatFor(TextHelper.lookupText(""), tag);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                jsCallback.call(TextHelper.lookupText(""), task.getTag());
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A total of zero or less skips the update, which avoids dividing by zero; for
                // example, 512 of 2048 bytes is sent as "25.0".
                if (totalBytes <= 0) {
                    return;
                }
                jsCallback.call(TextHelper.lookupText(""),
                        task.getTag(), String.valueOf(soFarBytes * 100f / totalBytes));
            }
        });
        // This statistic is sent as soon as the download is handed to the manager, before any
        // listener event.
        reportStatFor(TextHelper.lookupText(""), pkg);
    }

    /**
     * 取消下载
     */
    public void cancelDownload(String pkg) {
        // Cancelling maps to a pause in the manager for that package.
        recordStore.pauseDownload(pkg);
    }

    /**
     * 打开安装设置界面
     */
    public void openInstallSettings() {
        // The context is not null-checked. The Uri pairs a looked-up scheme with this app's
        // package name, and a failed start is only printed.
        Context context = contextRef.get();
        Intent intent = new Intent(TextHelper.lookupText(""));
        Uri uri = Uri.fromParts(TextHelper.lookupText(""), context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
