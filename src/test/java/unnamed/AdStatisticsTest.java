/*
 * Each test gets its own LocalServer, started in the constructor, which answers requests with
 * empty bodies with an ad config for network s and keeps every JSON body posted to it. The stored
 * stat table is emptied before and after each test. uploadedEvents idles the main looper until the
 * posted bodies hold enough events, and rows polls the table from another thread until it holds a
 * given count. The tests cover reporting through AdWorker, the delayed flush queue, StatsHandler's
 * marking and its retry against a locked database, batch uploads, install tracking, the
 * load-result filter, plugin reports and the per-session bean cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.google.gson.Gson;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import host.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad statistics: reports, the stored event queue and its upload to the stats host. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {

    /**
     * Posted bodies, written on the server's thread and read on the test thread.
     */
    final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /**
     * JUnit creates a new instance for every test, so each test starts its own server, and
     * stopServer stops it.
     */
    public AdStatisticsTest() throws Exception {
        server = LocalServer.serve(exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.isEmpty()) return "{\"code\":0,\"data\":{\"\":[{\"\":\"s\"}]}}".getBytes(); // ad config: network s
            posts.add(new JSONObject(body));
            return "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        });
    }

    /**
     * The database outlives a test (and its rows would go to later tests' servers); an upload never marks its rows,
     * as its event ids sit under the hidden keys.
     */
    @Before
    public void emptyTheQueue() throws Exception {
        // The database work runs on another thread, and get() waits for it to finish, so the table
        // is empty before the test goes on.
        CompletableFuture.runAsync(() -> StatRepository.getDatabase().clearAllTables()).get();
    }

    @After
    public void stopServer() throws Exception {
        // Clears the table again before the server stops, so rows written late in a test cannot
        // reach a later test's server.
        emptyTheQueue();
        server.stop(0);
    }

    static StatisticsAdBean bean(String json) {
        return new Gson().fromJson(json, StatisticsAdBean.class);
    }

    /** The events of the uploads so far (each event is one entry of the body's data list; other requests have none). */
    int uploadedEvents(int atLeast) throws InterruptedException {
        // Polls for up to about 5 s, idling the main looper so queued uploads can run. It returns
        // the count even when atLeast is not reached, so a test can assert an exact number such as
        // 0.
        for (int i = 0; i < 500 && count() < atLeast; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return count();
    }

    int count() {
        int n = 0;
        for (JSONObject post : posts) {
            JSONObject data = post.optJSONObject("data");
            // A body without a data object or without the event array counts as zero, so config
            // fetches and other requests add nothing.
            JSONArray events = data == null ? null : data.optJSONArray("");
            n += events == null ? 0 : events.length();
        }
        return n;
    }

    @Test
    public void anAdClickIsSentToTheStatsHostWhenTheAppGoesToTheBackground() throws Exception {
        AdWorker.registerLoaderFactory("s", (c, source, plan, adListener, params, id) -> new AdLoader(c, source, plan, adListener, params, id) {
            // The loader reports a click as soon as it is asked to load, and that click is the
            // event under test.
            protected void loadAfterInit() { adListener.onAdClicked(); }
            protected void doShow(Activity activity) { }
        });
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("p1"), new AdWorkerParams(), null).load();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Nothing is uploaded while the activity is in the foreground; stopping it is expected to
        // send the one click.
        assertEquals(0, uploadedEvents(1));
        activity.stop();
        assertEquals(1, uploadedEvents(1));
    }

    @Test
    public void aStoredEventIsUploadedAfterTheDelay() throws Exception {
        List<JSONObject> bodies = new CopyOnWriteArrayList<>();
        // One event is tracked, and half a second of real time sends nothing, because the queue
        // holds events until 15 s of clock time have passed.
        new DelayedFlushQueue(bodies::add).track("e", new JSONObject());
        Thread.sleep(500);
        assertTrue(bodies.isEmpty());
        // Only the clock advance releases the event. The loop below waits in real time without
        // idling the main looper, so the send runs elsewhere.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        for (int i = 0; i < 500 && bodies.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, bodies.get(0).optJSONArray("").length());
    }

    @Test
    public void theEventsAnUploadSentAreMarkedAndDeletedAtTheNextFlush() throws Exception {
        // The sender ignores its body and the second argument is null, so only the database side
        // of the handler is observed.
        StatsHandler store = new StatsHandler(body -> { }, null);
        store.saveStat("e", null);
        store.saveStat("e", null);
        List<Stat> stats = rows(2);
        // The body names only the first row's sessionId as sent.
        JSONObject sent = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", stats.get(0).sessionId)));
        // uploadStats is expected to mark the named row and the next requestFlush to delete it, so
        // only the second row remains.
        store.uploadStats(new JSONObject().put("data", sent));
        store.requestFlush();
        assertEquals(stats.get(1).sessionId, rows(1).get(0).sessionId);
    }

    @Test
    public void anEventThatMeetsALockedDatabaseOnItsRetryIsStoredOnceTheLockEnds() throws Exception {
        StatsHandler store = new StatsHandler(body -> { }, null);
        // The handler field is private, and its looper is paused so that each step of the store
        // runs only when the test idles it.
        Field handler = StatsHandler.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ShadowLooper looper = shadowOf(((Handler) handler.get(store)).getLooper());
        looper.pause();
        // The path is read off the test thread; a second connection then opens the same file and
        // holds a write transaction, which keeps the store from writing.
        String path = CompletableFuture.supplyAsync(() -> StatRepository.getDatabase().getOpenHelper().getWritableDatabase().getPath()).get();
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        store.saveStat("e", null);
        looper.idle(); // the insert meets the lock and is retried 3 s later
        looper.idleFor(Duration.ofSeconds(3)); // and meets it again, with no transaction of its own open
        other.endTransaction();
        other.close();
        // After the lock ends, 5 more seconds of looper time let the next retry write the event,
        // and exactly one row is expected.
        looper.idleFor(Duration.ofSeconds(5));
        looper.unPause();
        assertEquals(1, rows(1).size());
    }

    static List<Stat> rows(int count) throws Exception {
        List<Stat> stats = null;
        // Polls for up to about 5 s until the table holds exactly count rows, and returns the last
        // query either way, so the caller's assertion shows any mismatch.
        for (int i = 0; i < 500 && (stats == null || stats.size() != count); i++) {
            Thread.sleep(10);
            stats = CompletableFuture.supplyAsync(() -> StatRepository.getStatDao().queryAll()).get();
        }
        return stats;
    }

    @Test
    public void twentyStoredEventsAreUploadedAtOnce() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Twenty events are tracked and no flush is called, yet all twenty are expected in the
            // uploads.
            EventFlushManager.getInstance(null).track("e", new JSONObject());
        }
        assertEquals(20, uploadedEvents(20));
    }

    @Test
    public void aClickedAdsAppIsReportedOnceItIsInstalled() throws Exception {
        // The record names the package com.ad.app, which is not installed yet, so a flush uploads
        // nothing.
        InstallClickTracker.getInstance().addInstall(AdAppRecord.create(bean("{adAppPackageName:'com.ad.app'}")));
        EventFlushManager.getInstance(null).flush();
        assertEquals(0, uploadedEvents(1));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.ad.app";
        // Installing the package through the shadow package manager and then resuming checks
        // should make the tracker write one stat row, which the next flush uploads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        InstallClickTracker.getInstance().resumeChecks();
        assertEquals(1, rows(1).size());
        EventFlushManager.getInstance(null).flush();
        assertEquals(1, uploadedEvents(1));
    }

    @Test
    public void appsClickedWhileTheTrackerChecksAreStillReportedOnceInstalled() throws Exception {
        // each click asks the check thread for a check, which walks the pending apps while the next click adds one
        for (int i = 0; i < 200; i++) {
            // Adds 200 records back to back, named com.ad.app0 through com.ad.app199.
            InstallClickTracker.getInstance().addInstall(AdAppRecord.create(bean("{adAppPackageName:'com.ad.app" + i + "'}")));
        }
        PackageInfo app = new PackageInfo();
        app.packageName = "com.ad.app0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // a check still running when the app is installed asks again only a minute later: ask until a check sees it
        List<Stat> stats = Collections.emptyList();
        for (int i = 0; i < 500 && stats.isEmpty(); i++) {
            InstallClickTracker.getInstance().resumeChecks();
            Thread.sleep(10);
            stats = CompletableFuture.supplyAsync(() -> StatRepository.getStatDao().queryAll()).get();
        }
        // Only com.ad.app0 is installed, so exactly one row is expected.
        assertEquals(1, rows(1).size());
    }

    @Test
    public void aLoadResultIsReportedOnlyForRealRequestsWithAKnownCode() throws Exception {
        // Of the three reports, the first has sourceRequestUpload false, the second has code 999,
        // and only the third, a real request with code 200, is expected upstream; waiting for 2
        // events still returns 1.
        AdStatisticsReporter.reportAdLoadResult(bean("{sourceRequestUpload:false}"), 200, "");
        AdStatisticsReporter.reportAdLoadResult(bean("{sourceRequestUpload:true,priority:'1'}"), 999, "");
        AdStatisticsReporter.reportAdLoadResult(bean("{sourceRequestUpload:true,priority:'1'}"), 200, "");
        EventFlushManager.getInstance(null).flush();
        assertEquals(1, uploadedEvents(2));
    }

    @Test
    public void pluginDownloadReportsReachTheAnalyticsSdkAlsoWithoutAList() {
        // events is the analytics SDK's list of tracked events, and each of the three calls below,
        // with a list of one bean or with null, is expected to add one entry.
        List<JSONObject> events = SensorsDataAPI.sharedInstance().events;
        int before = events.size();
        AdStatReporter.reportPluginUrls(RuntimeEnvironment.getApplication(), Collections.singletonList(new PluginListBean()));
        AdStatReporter.reportPluginUrls(RuntimeEnvironment.getApplication(), null);
        AdStatReporter.reportListStatus(RuntimeEnvironment.getApplication(), null, false);
        assertEquals(before + 3, events.size());
    }

    @Test
    public void adBeansAreKeptBySession() {
        StatisticsAdBean bean = bean("{}");
        // The cache returns the same instance it was given for a session id, and null for an id it
        // has not been given.
        StatisticsAdCache.getInstance().putBean("s1", bean);
        assertSame(bean, StatisticsAdCache.getInstance().getBean("s1"));
        assertNull(StatisticsAdCache.getInstance().getBean(""));
    }
}
