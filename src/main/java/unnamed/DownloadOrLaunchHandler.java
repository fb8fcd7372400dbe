/*
 * Acts on a JSON launch request when its type field matches the expected value. It parses the
 * nested download info, then opens the app if it is installed and reports that launch. Otherwise
 * it opens an app market page or starts a download. startDownload chooses between downloading at
 * once and showing a confirmation activity first. handle returns true only when the type matches
 * and the whole branch runs without an uncaught exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadUrlChecker;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

/**
 * 应用是否安装，打开应用或下载应用
 *
 */
public class DownloadOrLaunchHandler extends ChainLaunchHandler {

    /**
     * 开启下载
     */
    private void startDownload(Context context, CommonAdDownloadInfo commonAdDownloadInfo) {
        // The download starts at once when the URL checker allows a direct start, or when no
        // notification is wanted. The confirmation screen is considered only when both are false.
        if (DownloadUrlChecker.shouldStartDirectly(commonAdDownloadInfo.getDownloadUrl()) || !commonAdDownloadInfo.isNeedNotify()) {
            ZhikeDownloadManager.getInstance(context).startOrInstall(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(),
                    commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify());
        } else { // 需要二次弹框下载
            // When the checker says confirmation should be skipped, this branch starts neither the
            // confirmation screen nor a download.
            if (!DownloadUrlChecker.shouldSkipConfirm(commonAdDownloadInfo.getDownloadUrl())) {
                Intent toConfirmActivity = new Intent();
                toConfirmActivity.setClass(context, ConfirmDownloadActivity.class);
                toConfirmActivity.putExtra(com.quavafen.template.TextHelper.lookupText(""), commonAdDownloadInfo);
                // Android requires this flag to start an activity from a Context that is not an
                // Activity, and handle only receives a plain Context.
                toConfirmActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, toConfirmActivity);
            }
        }
    }

    @Override
    public boolean handle(Context context, String params) {
        // Stays false for a missing or different type, for bad JSON, and for any exception thrown
        // before the assignment near the end.
        boolean ret = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String targetType = jsonObject.optString(com.quavafen.template.TextHelper.lookupText(""));
            if (!TextUtils.isEmpty(targetType) && targetType.equals(com.quavafen.template.TextHelper.lookupText(""))) {
                // fastjson parses the nested string. A null result skips every action, yet the
                // method still returns true.
                CommonAdDownloadInfo downloadInfo = JSON.parseObject(jsonObject.optString(com.quavafen.template.TextHelper.lookupText("")), CommonAdDownloadInfo.class);
                if (downloadInfo != null) {
                    // 已经安装
                    if (AppUtils.isAppInstall(context, downloadInfo.getPackageName())) {
                        // The installed app is launched first, and the report follows only if the
                        // launch call returns normally.
                        AppUtils.launchApp(context, downloadInfo.getPackageName());
                        // 打开后上报统计
                        ZhikeDownloadManager.getInstance(context).reportEvent(com.quavafen.template.TextHelper.lookupText(""), downloadInfo.getPackageName());
                    } else {
                        // 跳转应用市场
                        if (downloadInfo.isJumpMarket()) {
                            try {
                                // Builds the market URI from a looked-up prefix plus the package
                                // name. If the market activity cannot start, the catch falls back
                                // to startDownload.
                                Uri uri = Uri.parse(com.quavafen.template.TextHelper.lookupText("") + downloadInfo.getPackageName());
                                Intent intent = new Intent(com.quavafen.template.TextHelper.lookupText(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 跳转到市场失败，则走下载流程
                                startDownload(context , downloadInfo);
                            }
                            // 内部下载
                        } else {
                            startDownload(context , downloadInfo);
                        }
                    }
                }
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
