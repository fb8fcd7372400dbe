/*
 * Restarts the app at the activity class configured in BucketInitializer and replaces the caller's
 * task.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.Intent;

import com.obraren.tool.bucket.BucketInitializer;

import java.util.List;

/**
 * Sends the user from an activity to the configured entry activity.
 */
public final class LoginRedirectUtils {

    private LoginRedirectUtils() {
    }

    public static void redirect(Activity activity, List<Class<?>> excludedActivities) {
        Class<?> target = BucketInitializer.getConfig().getActivityClass();
        // Does nothing when no class is configured, when the caller already is that class, or when
        // the caller is in the optional exclusion list (which may be null).
        if (target == null || target == activity.getClass()
                || (excludedActivities != null && excludedActivities.contains(activity.getClass()))) {
            return;
        }
        // NEW_TASK with CLEAR_TASK empties the task, so the target becomes its only activity.
        activity.startActivity(new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
