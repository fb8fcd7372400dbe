/*
 * Reads an AdPlanDto from the launching intent and asks for confirmation in a dialog titled with
 * the plan's package name. OK passes the plan to MustangAdManager.startDownload, and any dismissal
 * finishes the activity.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.quavafen.template.TextHelper;

/**
 * 下载确认：确定后开始下载广告计划的应用
 */
public class ConfirmDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a serialized AdPlanDto under the key that TextHelper.lookupText
        // returns.
        AdPlanDto adPlanDto = (AdPlanDto) getIntent().getSerializableExtra(TextHelper.lookupText(""));
        new AlertDialog.Builder(this)
                .setTitle(adPlanDto.getCommonAdDownloadInfo().getPackageName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> MustangAdManager.getInstance(this).startDownload(adPlanDto))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
