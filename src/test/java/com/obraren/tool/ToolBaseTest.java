/*
 * Exercises the tool library's startup and small services inside the Robolectric application. The
 * app start leaves BucketInitializer holding the application and its config. ProviderRouter
 * resolves services by route path, lifecycle listeners hear background and foreground changes, and
 * preference values can redirect new activities or install a crash handler. Several of these hold
 * static state shared between tests, so some tests reset the static values they rely on or change.
 */
package com.obraren.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.function.OsServiceProvider;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.CrashReportConfigurator;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.utils.DeviceCheck;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.template.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleMonitor;
import unnamed.ChannelUtils;
import unnamed.GlobalFlags;
import unnamed.SharedPrefCache;
import unnamed.StartupChecker;
import unnamed.TimestampStore;
import unnamed.DailyState;
import unnamed.EcpmServiceImpl;
import unnamed.EnjoyModuleService;
import unnamed.LaunchModuleService;
import unnamed.PreferenceConfig;
import unnamed.StatisticsInfoProvider;
import unnamed.ToolConfigProvider;
import unnamed.WebViewServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class ToolBaseTest {

    @Test
    public void theAppStartSetsTheLibraryUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing here initializes the library; the test relies on the application start having
        // done so.
        assertSame(app, BucketInitializer.getApplication());
        assertEquals(MainActivity.class, BucketInitializer.getConfig().getActivityClass());
        SpUtils.putInt("launches", 3);
        assertEquals(3, SpUtils.getInt("launches", 0));

        // Each build replaces the active config. A debug build turns DeviceCheck on, and a later
        // build with only cancelable set turns it off again, so the flag follows the latest config
        // rather than accumulating.
        BucketConfig.Builder.create().setDebug(true).build();
        assertTrue(DeviceCheck.isEnabled());
        BucketConfig.Builder.create().setCancelable(true).build();
        assertFalse(DeviceCheck.isEnabled());
    }

    @Test
    public void providersAreFoundThroughTheRouteTables() {
        ProviderRouter router = ProviderRouter.getInstance();
        // The config provider is returned already typed, and it reports product id "62".
        ToolConfigProvider config = router.getProvider("/toolconfig/config");
        assertEquals("62", config.getPrdId());
        assertTrue(router.getProvider("/toolstatistics/statistics") instanceof StatisticsInfoProvider);
        assertTrue(router.getProvider("/toolecpm/ecpm") instanceof EcpmServiceImpl);
        assertTrue(router.getProvider("/toollaunch/provider/ToolLaunchService") instanceof LaunchModuleService);
        assertTrue(router.getProvider("/toolwebview/provider/webviewService") instanceof WebViewServiceProvider);
        assertTrue(router.getProvider("/enjoy/IModuleEnjoyService") instanceof EnjoyModuleService);
        assertTrue(router.getProvider("/tooloutside/provider/osService") instanceof OsServiceProvider);
        // Looking up the same route twice gives the same instance, and an unknown route gives null
        // rather than throwing.
        assertSame(config, router.getProvider("/toolconfig/config"));
        assertNull(router.getProvider("/toolconfig/none"));
        // Looking up the os service provider does not initialize it.
        assertFalse(router.getOsServiceProvider().isInitialized());
    }

    @Test
    public void listenersHearBackgroundAndForeground() {
        List<String> heard = new ArrayList<>();
        // Registered before the activity exists, so it also hears onCreated.
        ActivityLifecycleMonitor.addListener(new ActivityLifecycleMonitor.Listener() {
            public void onCreated(Activity activity) {
                heard.add("created");
            }

            public void onBackground(Activity activity) {
                heard.add("background");
            }

            public void onForeground(Activity activity) {
                heard.add("foreground");
            }

            public void onActivityDestroyed(Activity activity) {
                heard.add("destroyed");
            }
        });
        // setup runs create, start and resume. Pause and stop send the only activity to the
        // background, and restart and resume bring it back. The final stop and destroy give a
        // second background and then destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        main.restart().resume();
        main.pause().stop().destroy();
        // The first resume after creation reports no foreground; only a return from the background
        // does.
        assertEquals(List.of("created", "background", "foreground", "background", "destroyed"), heard);
    }

    @Test
    public void theConfigCanRedirectEachNewScreenToTheEntryActivity() {
        // With the cached value "redirect" and the feature off, creating any activity starts
        // MainActivity and finishes the activity just created.
        PreferenceConfig.setCachedValue("redirect");
        PreferenceConfig.setFeatureEnabled(false);
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(other.isFinishing());

        // With the feature on, a new activity is not redirected.
        PreferenceConfig.setFeatureEnabled(true);
        assertFalse(Robolectric.buildActivity(Activity.class).create().get().isFinishing());
    }

    @Test
    public void aCrashIsRecordedWhileReportingIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // With the preference false, start installs nothing, so the default handler is still the
        // one from before.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        CrashReportConfigurator.start(app);
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());

        System.gc();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", true).commit();
        // The test expects CrashReporter as the default handler as soon as the preference turns
        // true, before start runs a second time.
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        CrashReportConfigurator.start(app);
        try {
            // A rethrown RuntimeException is tolerated so that the file check below still runs.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        } catch (RuntimeException handedOn) {
            // the previous handler gets the crash too
        }
        // One crash must leave exactly one record in crash-reports.
        assertEquals(1, new File(app.getFilesDir(), "crash-reports").listFiles().length);
        CrashReporter.getInstance().stop();
    }

    @Test
    public void theChannelIsReadFromTheInstalledApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "base.apk");
        // Writes a zip with one entry and the archive comment "1024". ZipOutputStream stores that
        // comment in the end-of-central-directory record, where the channel is read from.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.setComment("1024");
        }
        // Points the app's source dir at this zip so that getChannel reads it.
        app.getApplicationInfo().sourceDir = apk.getPath();
        // Clears the static channel field so getChannel does not return a value left by an earlier
        // call.
        ChannelUtils.channel = null;
        assertEquals("1024", ChannelUtils.getChannel(app));
    }

    @Test
    public void theSmallStoresKeepTheirValues() {
        // Nothing has saved today yet, so it counts as a new day; after saveToday it does not.
        assertTrue(DailyState.isNewDay());
        DailyState.saveToday();
        assertFalse(DailyState.isNewDay());

        Application app = RuntimeEnvironment.getApplication();
        SharedPrefCache.getInstance(app).putCachedValue("v1");
        assertEquals("v1", SharedPrefCache.getInstance(app).getCachedValue());
        TimestampStore timestamps = new TimestampStore();
        timestamps.setTimestamp(42L);
        assertEquals(42L, timestamps.getTimestamp());

        List<Boolean> installed = new ArrayList<>();
        // After both calls only one false has arrived. The second result comes only once the main
        // looper advances 5 seconds, so at least one of the checks reports late.
        StartupChecker.checkWithDelay(installed::add);
        PreferenceConfig.setPrefFlagEnabled(true);
        GlobalFlags.setSdkInitialized(true);
        StartupChecker.checkWithDelay(installed::add);
        assertEquals(List.of(false), installed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(false, false), installed);
        // Puts the static pref flag back to off for later tests.
        PreferenceConfig.setPrefFlagEnabled(false);
    }
}
