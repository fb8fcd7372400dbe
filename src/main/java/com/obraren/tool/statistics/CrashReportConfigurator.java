package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.template.TextHelper;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Log tag for crash report messages.
     */
    public static final String KEY_CRASH_LOG_TAG = TextHelper.lookupText("");

    /**
     * The key to map the notification icon.
     */
    public static final String KEY_NOTIFICATION_ICON = TextHelper.lookupText("");

    /**
     * The key to map the notification ticker text.
     */
    public static final String KEY_NOTIFICATION_TICKER = TextHelper.lookupText("");

    /**
     * The key to map the notification title.
     */
    public static final String KEY_NOTIFICATION_TITLE = TextHelper.lookupText("");

    /**
     * The key to map the notification text.
     */
    public static final String KEY_NOTIFICATION_TEXT = TextHelper.lookupText("");


    /**
     * The key to define the default icon to set on the Dialog Warning.
     */
    public static final String KEY_DIALOG_ICON = TextHelper.lookupText("");

    /**
     * The key to define the default dialog title to set on the Dialog Warning.
     */
    public static final String KEY_DIALOG_TITLE = TextHelper.lookupText("");

    /**
     * The key to define the default dialog text to set on the Dialog Warning.
     */
    public static final String KEY_DIALOG_TEXT = TextHelper.lookupText("");

    public static final String KEY_EXTRA_K = TextHelper.lookupText("");

    public static final String KEY_EXTRA_L = TextHelper.lookupText("");

    public static final String KEY_EXTRA_M = TextHelper.lookupText("");


    /**
     * The preference key that enables or disables crash reporting.
     */
    private static final String KEY_REPORT_ON_START_ENABLED = TextHelper.lookupText("");

    private Context appContext = null;
    SharedPreferences preferences = null;
    // the preferences hold their change listener weakly
    private static CrashReportConfigurator configurator;

    public static void start(Context context) {
        configurator = new CrashReportConfigurator();
        configurator.initialize(context);
    }

    private void configureCrashReport() {
        CrashLogger.log(KEY_CRASH_LOG_TAG, TextHelper.lookupText("") + appContext.getPackageName() + TextHelper.lookupText(""));

        CrashReporter crashReporter = CrashReporter.getInstance();
        // 设置上报地址
        crashReporter.setFormUri(getReportUri());
        // 设置交互模式
        crashReporter.setInteractionMode(getInteractionMode());
        crashReporter.setNotificationExtras(getNotificationExtras());

        crashReporter.setContext(appContext.getApplicationContext());
        crashReporter.start();
    }


    private void initialize(Context context) {
        appContext = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean isReportOnStartEnabled = false;
        try {
            isReportOnStartEnabled = preferences.getBoolean(KEY_REPORT_ON_START_ENABLED, true);
        } catch (Exception e) {
        }

        if (isReportOnStartEnabled) {
            configureCrashReport();
        } else {
            CrashLogger.log(KEY_CRASH_LOG_TAG, TextHelper.lookupText("") + appContext.getPackageName() + TextHelper.lookupText(""));
        }
    }

    public Bundle getNotificationExtras() {
        Bundle extras = new Bundle();
        extras.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
        extras.putInt(KEY_NOTIFICATION_TICKER, R.string.crash_notif_ticker_text);
        extras.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        extras.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
        extras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return extras;
    }

    public String getReportAuthority() {
        return TextHelper.lookupText("");
    }

    public Uri getReportUri() {
        return Uri.parse(TextHelper.lookupText("") + getReportAuthority() + TextHelper.lookupText(""));
    }

    /**
     * Selects how crash reports will be handled.
     */
    ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (CrashReportConfigurator.KEY_REPORT_ON_START_ENABLED.equals(key)) {
            Boolean isReportOnStartEnabled = false;
            try {
                isReportOnStartEnabled = preferences.getBoolean(CrashReportConfigurator.KEY_REPORT_ON_START_ENABLED, true);
            } catch (Exception e) {
            }
            if (isReportOnStartEnabled) {
                configureCrashReport();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }
}
