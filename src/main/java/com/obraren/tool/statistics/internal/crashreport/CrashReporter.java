/*
 * A singleton whose setters fill the state that uncaughtException reads later. start() installs it
 * as the default handler and keeps the handler it replaced; stop() puts that one back. On a crash
 * the steps run in a fixed order: write the report, notify if the mode asks for it, then chain to
 * the saved handler. A failed write therefore still lets the last two steps run. The context must
 * be set before any crash arrives, because every step except the hand-off uses it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.obraren.tool.statistics.CrashReportConfigurator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records each uncaught exception as a report file under the app's files (crash-reports/), for the report URI,
 * tells the user as its interaction mode says, then hands the exception on to the previous handler.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Used as the notification channel id and as the log tag for a failed write, and its hashCode
     * is the fixed notification id.
     */
    private static final String CHANNEL_ID = "crash_report";
    private Uri formUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Starts empty, so getInt gives 0 for any key never put into the extras.
     */
    private Bundle notificationExtras = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setFormUri(Uri formUri) {
        this.formUri = formUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationExtras(Bundle notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The check stops a second start() from saving this object as its own previous handler, which
     * would make the hand-off call itself.
     */
    public synchronized void start() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * If another handler was installed after start(), it is left in place.
     */
    public synchronized void stop() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash-reports");
        dir.mkdirs();
        // One file per crash, named by the current time in milliseconds; try-with-resources closes
        // the writer on every path.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            out.println(formUri);
            out.println(context.getPackageName() + " " + thread.getName());
            throwable.printStackTrace(out);
        } catch (IOException e) {
            // A failed write is only logged; the notification and the hand-off still follow.
            Log.e(CHANNEL_ID, "report not written", e);
        }
        if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
            notifyUser();
        }
        if (previousHandler != null) {
            // Runs last, so the report is already on disk when the previous handler acts on the
            // crash.
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void notifyUser() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(notificationExtras.getInt(CrashReportConfigurator.KEY_NOTIFICATION_TITLE));
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The id is the same each time, so a newer crash notification replaces the earlier one.
        manager.notify(CHANNEL_ID.hashCode(), builder
                .setSmallIcon(notificationExtras.getInt(CrashReportConfigurator.KEY_NOTIFICATION_ICON))
                .setTicker(context.getString(notificationExtras.getInt(CrashReportConfigurator.KEY_NOTIFICATION_TICKER)))
                .setContentTitle(title)
                .setContentText(context.getString(notificationExtras.getInt(CrashReportConfigurator.KEY_NOTIFICATION_TEXT)))
                .build());
    }
}
