/*
 * Shows a dialog titled with the app name from the intent's CommonAdDownloadInfo extra. OK passes
 * the URL, name, package and notify flag to ZhikeDownloadManager.startOrInstall, and any dismissal
 * of the dialog finishes the activity.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.quavafen.template.TextHelper;

import unnamed.ZhikeDownloadManager;

/**
 * 下载确认：确定后开始下载（带通知）应用
 */
public class ConfirmDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key comes from TextHelper.lookupText, so the sender must use that same key.
        // Without the extra, info is null and getAppName throws.
        CommonAdDownloadInfo info = (CommonAdDownloadInfo) getIntent().getSerializableExtra(TextHelper.lookupText(""));
        new AlertDialog.Builder(this)
                .setTitle(info.getAppName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ZhikeDownloadManager.getInstance(this)
                        .startOrInstall(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify()))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
