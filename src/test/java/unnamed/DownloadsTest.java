/*
 * Robolectric tests of the download paths: the media-player cache and its buffered player, the web
 * bridge and offer downloads, the cached-file store, plugin listing, copying and downloading, and
 * APK installs. A local HTTP server answers file paths with "file <path>" and every other path
 * with the plugin list JSON; only tests that need it call serve(). Before each test
 * FileDownloader's main-process service is started; after each, downloads are paused and the
 * server stopped. Asynchronous outcomes are polled with await, which also drains the main looper
 * so queued callbacks can run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.common.WebHostParams;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import host.LocalServer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base of every URL these tests request, so the served answers line up with the paths asked
     * for.
     */
    final String host = "http://localhost:8765/";
    private HttpServer server;

    @Before
    public void startDownloadService() {
        // FileDownloader's service runs in the main process (filedownloader.properties); the host starts it
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        // callbacks go to the main thread one by one: a batch left queued when a test ends would hold back the next test's
        FileDownloader.disableAvoidDropFrame();
    }

    /**
     * The server is kept in a field so stopServer can shut it down even when the test fails
     * midway.
     */
    void serve() throws Exception {
        server = LocalServer.serve(exchange -> {
            return answer(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** the plugin list that the host answers with */
    String plugins = "[{\"id\":\"p1\",\"url\":\"" + host + "p1.apk\",\"md5\":\"\"}]";

    /**
     * Chooses the body by path. "/p1.apk" gives "file /p1.apk", which the plugin test reads back
     * from disk. "/" gives {"code":0,"data":{"<hidden>":[...]}} wrapped around the current plugins
     * field, so a test can change plugins before serve().
     */
    String answer(String path) {
        if (path.endsWith(".apk") || path.endsWith(".mp3")) {
            return "file " + path;
        }
        // the plugin list (its key is a hidden string)
        return "{\"code\":0,\"data\":{\"\":" + plugins + "}}";
    }

    /**
     * Pausing every download first stops transfers still running from writing into the next test's
     * files.
     */
    @After
    public void stopServer() {
        FileDownloader.getImpl().pauseAll();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls up to 1000 times, about ten seconds in all, sleeping then idling the main looper each
     * round. The final assert turns a timeout into a failure instead of a silent pass.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            // FileDownloader hands its callbacks to the main thread a few milliseconds later
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    /**
     * Preloading writes the served bytes to the cache path; load then prepares a player from the
     * URL, and takePlayer hands it over already prepared.
     */
    @Test
    public void theMediaCacheDownloadsAndHandsBackAPreparedPlayer() throws Exception {
        serve();
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        String url = host + "sound.mp3";
        cache.preload(url);
        await(() -> cache.isCachedOnDisk(url));
        assertEquals("file /sound.mp3", new String(Files.readAllBytes(new File(cache.getCachePath(url)).toPath())));

        Uri uri = Uri.parse(url);
        // A shadow MediaPlayer can only prepare a data source that has registered media info: 1000
        // ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        cache.load(app, url);
        ShadowLooper.idleMainLooper();
        MediaPlayer player = cache.takePlayer(url);
        List<MediaPlayer> prepared = new ArrayList<>();
        // The listener is set after preparation finished. One entry in prepared shows the held
        // prepared event is delivered when a listener arrives.
        player.setOnPreparedListener(prepared::add);
        assertEquals(1, prepared.size());
    }

    /**
     * No server is needed here: only the player is prepared. Once TIMEOUT_MS passes on the main
     * looper without takePlayer, the cache must drop the URL and release the player.
     */
    @Test
    public void aPlayerNotTakenBeforeTheTimeoutIsReleased() {
        String url = host + "late.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> created = new ArrayList<>();
        // Captures the shadow of the player the cache creates, so its END state can be checked
        // after release.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        cache.load(app, url);
        ShadowLooper.idleMainLooper(MediaPlayerCache.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertFalse(cache.isCached(url));
        assertEquals(ShadowMediaPlayer.State.END, created.get(0).getState());
    }

    @Test
    public void anEventHeldForAListenerWaitsThroughANullListener() {
        BufferedMediaPlayer player = new BufferedMediaPlayer();
        // The player installs one object as its own listener for all five callbacks. The test
        // fires every event through it before any app listener exists.
        Object dispatcher = shadowOf(player).getOnPreparedListener();
        ((MediaPlayer.OnBufferingUpdateListener) dispatcher).onBufferingUpdate(player, 50);
        ((MediaPlayer.OnCompletionListener) dispatcher).onCompletion(player);
        ((MediaPlayer.OnErrorListener) dispatcher).onError(player, 1, 2);
        ((MediaPlayer.OnPreparedListener) dispatcher).onPrepared(player);
        ((MediaPlayer.OnVideoSizeChangedListener) dispatcher).onVideoSizeChanged(player, 3, 4);
        // Setting null listeners must not consume the held events; each event waits for a real
        // listener.
        player.setOnBufferingUpdateListener(null);
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnPreparedListener(null);
        player.setOnVideoSizeChangedListener(null);
        List<Object> heard = new ArrayList<>();
        player.setOnBufferingUpdateListener((mp, percent) -> heard.add(percent));
        player.setOnCompletionListener(mp -> heard.add("done"));
        player.setOnErrorListener((mp, what, extra) -> heard.add(what + extra));
        player.setOnPreparedListener(mp -> heard.add("prepared"));
        player.setOnVideoSizeChangedListener((mp, width, height) -> heard.add(width * height));
        // Each held event reaches its listener when set: percent 50, "done", what 1 + extra 2 = 3,
        // "prepared", width 3 × height 4 = 12.
        assertEquals(java.util.Arrays.asList(50, "done", 3, "prepared", 12), heard);
    }

    @Test
    public void theWebBridgeListsOffersAndHearsInstalls() throws Exception {
        // Bridge test: an item list sent to the page as a JS call, then an install broadcast for a
        // listed package relayed to the page.
        DWebView webView = new DWebView(app);
        WebAdBridge bridge = new WebAdBridge(app, webView, new WebHostParams());
        // every key and state name of the page's protocol is a hidden string ("")
        bridge.handleItemList(new JSONObject().put("", new JSONArray().put(new JSONObject().put("", "com.offer"))));
        ShadowLooper.idleMainLooper();
        // The page call carries the hidden function name and the item list serialized with its
        // hidden keys, as escaped JSON.
        assertEquals("(\"\",\"[{\\\"\\\":\\\"\\\"}]\")", shadowOf(webView).getLastEvaluatedJavascript());
        // The broadcast's data Uri names the package, and the bridge passes that package name to
        // the page.
        app.sendBroadcast(new Intent("").setData(Uri.parse("com.offer")));
        ShadowLooper.idleMainLooper();
        assertEquals("(\"\",\"com.offer\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void anOfferDownloadTellsThePageHowItEnded() throws Exception {
        serve();
        DWebView webView = new DWebView(app);
        // Only the end of the download is checked, through the page's last evaluated script.
        new DownloadInstallBridge(app, new WebAdBridge(app, webView, new WebHostParams())).downloadApp(host + "offer.apk", "com.offer");
        // the page hears the end of the download (its done and failed functions are both hidden strings, "")
        await(() -> "(\"\",\"com.offer\")".equals(shadowOf(webView).getLastEvaluatedJavascript()));
    }

    @Test
    public void cachedAdFilesAreRecorded() {
        File file = new File(app.getCacheDir(), "ad.mp4");
        // the store's file and key names are hidden strings (""), which other stores share with values of their own
        FilePathStore.getInstance(app).clear();
        AdCacheFileManager.getInstance().cacheCompletedFile(file);
        // the store's separator is a hidden string (""), so its paths come back split into characters
        assertTrue(String.join("", FilePathStore.getInstance(app).getPaths()).contains(file.getAbsolutePath()));
    }

    @Test
    public void pluginsAreListedFromTheHostAndDownloaded() throws Exception {
        serve();
        // Plugins are enabled, attached and then loaded, in that order; the load asks the server
        // for the list and downloads each entry.
        PluginManager.setEnabled(true);
        PluginManager.attachPlugins(app);
        PluginManager.loadPlugins(app);
        File plugin = new File(PluginCacheUtils.getPluginCacheDir(app), "p1.apk");
        await(plugin::isFile);
        assertEquals("file /p1.apk", new String(Files.readAllBytes(plugin.toPath())));
        await(PluginDownloadManager.getInstance(app)::isLoaded);
        // Status is keyed by the entry's full download URL; true marks it as downloaded.
        assertEquals(true, PluginDownloadManager.getInstance(app).getDownloadStatus().get(host + "p1.apk"));
    }

    @Test
    public void anEmptyPluginListStillEndsTheLoad() throws Exception {
        // Set before serve(), so answer() returns an empty plugin list.
        plugins = "[]";
        serve();
        List<String> done = new ArrayList<>();
        PluginDownloadManager.getInstance(app).startPluginLoad(app, 0, () -> done.add("done"));
        // With nothing to download, the completion callback is the only sign the load ended.
        await(() -> !done.isEmpty());
    }

    @Test
    public void anAssetThatFailsToCopyLeavesNoFileBehind() throws Exception {
        // the plugins' asset folder is a hidden name (""), so the asset root is listed, whose files do not open under "/"
        List<String> done = new ArrayList<>();
        // The copy runs asynchronously; the callback must run even when copying fails.
        PluginCacheUtils.copyAssetsToCacheThen(app, () -> done.add("done"));
        await(() -> !done.isEmpty());
        // A failed copy must not leave a partial file behind in the data directory.
        assertFalse(new File(PluginCacheUtils.getDataDir(app), "filedownloader.properties").exists());
    }

    @Test
    public void aValidFileOnTheLastTryIsASuccess() throws Exception {
        // A one-byte file already at the target path, with an empty expected md5, is treated as
        // valid.
        File file = new File(app.getCacheDir(), "plugin.apk");
        Files.write(file.toPath(), new byte[]{1});
        PluginListBean bean = new PluginListBean();
        bean.setMd5("");
        List<String> results = new ArrayList<>();
        // doDownload is overridden to do nothing, so no network is touched and only the retry and
        // verify logic runs.
        PluginDownloadTask task = new PluginDownloadTask(app, bean, file.getPath()) {
            @Override
            void doDownload(String url, String filePath) {
            }
        };
        task.onResult(new DownloadTaskCallback() {
            @Override
            public void onSuccess(String id, String path) {
                results.add("success");
            }

            @Override
            public void onFailure(String message) {
                results.add("failure");
            }
        });
        // The loop makes maxRetries + 1 calls; with maxRetries 3 that would be four, using up
        // every retry before the final check.
        for (int i = 0; i <= PluginDownloadTask.maxRetries; i++) {
            task.onFinish();
        }
        task.verifyOrDownload();
        // Exactly one callback: the file that verifies on the last try counts as a success, not a
        // failure.
        assertEquals(Collections.singletonList("success"), results);
    }

    @Test
    public void aFailedApkDownloadIsToldWithTheAppName() throws Exception {
        // the download service's name is a hidden string, so the system download manager is not found
        AppDownloadManager.getInstance(app).startDownloadAsync("Offer", host + "offer.apk", "com.offer", true);
        // The failure toast must carry the app name passed in, "Offer".
        await(() -> "Offer".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDownloadedDirectAdFileIsInstalled() throws Exception {
        String url = host + "direct.apk";
        // Writes a file at the path the direct-ad downloader derives from the URL, so
        // startOrInstall finds it downloaded and goes straight to install.
        Files.write(new File(ZhikeDownloader.getFilePath(url)).toPath(), new byte[]{1});
        ZhikeDownloadManager.getInstance(app).startOrInstall(url, "Direct", "com.direct", true);
        // The install is an activity started with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }
}
