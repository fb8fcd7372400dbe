/*
 * Requests runtime permissions through a short-lived activity and reports the outcome to a
 * callback. request() checks every permission first and answers at once when all are granted.
 * Otherwise it stores the callback in a static field and starts this activity, which asks the
 * system in onCreate and answers in onRequestPermissionsResult. The static field holds only one
 * callback, so a second request made before the first returns replaces the earlier callback.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 申请权限的透明页，结果（是否全部授予、是否全部不再询问）交给回调
 */
public class PermissionRequestActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static Callback pendingCallback;

    public interface Callback {
        void onResult(Boolean isAllGranted, Boolean isAllNeverAsk);
    }

    /** 申请权限，已全部授予时直接回调 */
    public static void request(Context context, String[] permissions, Callback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // Every permission is checked. An empty array leaves allGranted true and reports
            // (true, false) at once.
            allGranted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.onResult(true, false);
            return;
        }
        pendingCallback = callback;
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        boolean allNeverAsk = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // Only denied permissions count here. A denied permission for which the system
                // would show no rationale is treated as never-ask.
                allNeverAsk &= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (pendingCallback != null) {
            // Never-ask is reported only when something was denied. For example, all granted gives
            // (true, false), and one denial that still allows a rationale gives (false, false).
            // Empty result arrays give (true, false).
            pendingCallback.onResult(allGranted, !allGranted && allNeverAsk);
            pendingCallback = null;
        }
        finish();
    }
}
