/*
 * Opens the agreement, policy or feedback page by viewing a URL built from the configured host
 * plus a fixed path.
 */
package com.obraren.sceneadsdk.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obraren.tool.network.AccountHelper;

/**
 * 功能页入口：用户协议、隐私政策、意见反馈页，都是服务器上的网页
 */
public class FunctionEntrance {

    public static void launchAgreementPage(Context context) {
        open(context, "agreement");
    }

    public static void launchPolicyPage(Context context) {
        open(context, "policy");
    }

    public static void launchUserFeedBackActivity(Context context) {
        open(context, "feedback");
    }

    private static void open(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountHelper.buildUrl(path)));
        // The new-task flag lets a non-activity context, such as the application, start the
        // viewer.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
