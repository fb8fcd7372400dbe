/*
 * Tests of the network layer against a local HTTP server that records each request as "METHOD
 * body" and answers every request with one fixed string. They cover the OkHttp timing registry,
 * JSON requests and their error handling, login account events, a shared login-result fetch, and
 * the commerce, install, report, notification, config and game-login calls. Listener outcomes go
 * into results in arrival order, and await polls for them while idling the main looper, where the
 * responses are delivered. The server is stopped after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.LoadResultCallback;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.obraren.sceneadsdk.base.net.okhttp.OkHttpRequester;
import com.obraren.sceneadsdk.base.net.okhttp.RequestStats;
import com.obraren.sceneadsdk.base.net.okhttp.StatsRegistry;
import com.quavafen.template.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import host.LocalServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetCallsTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every request targets the app's server_host, so the served answer comes back from there.
     */
    final String host = app.getString(R.string.server_host);
    final List<Object> results = new ArrayList<>();
    final List<String> requests = new ArrayList<>();
    /**
     * Errors are stored as the error objects themselves, so tests can check their type.
     */
    final Response.ErrorListener fail = error -> results.add(error);
    private HttpServer server;

    void serve(String answer) throws Exception {
        server = LocalServer.serve(exchange -> {
            // A request with no body is recorded as "GET " with a trailing space; one test checks
            // for exactly that string.
            requests.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return answer.getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Waits about five seconds at most, idling the main looper each round; the assert turns a
     * timeout into a failure.
     */
    void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(results.size() >= count);
    }

    @Test
    public void theRegistryTimesEachOkHttpCallByItsUrl() throws Exception {
        // A registered name's config value comes from the name: "aEX1wL123" gives 123, "X1wLx"
        // gives 0.
        StatsRegistry.register("aEX1wL123");
        assertEquals(123, StatsRegistry.get("aEX1wL123").getConfigValue());
        StatsRegistry.register("X1wLx");
        assertEquals(0, StatsRegistry.get("X1wLx").getConfigValue());

        StatsRegistry.startTiming("X1wLx");
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        StatsRegistry.pauseTiming("X1wLx");
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        StatsRegistry.resumeTiming("X1wLx");
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        StatsRegistry.stopTiming("X1wLx");
        // Paused time is not counted: 100 ms before the pause plus 50 ms after the resume gives
        // 150; the 500 ms in between is left out.
        assertEquals(150, StatsRegistry.get("X1wLx").getElapsed());

        serve("{}");
        // A plain call through the shared client records start and end marks under its URL.
        OkHttpRequester.getClient().newCall(new okhttp3.Request.Builder().url(host).build()).execute().close();
        RequestStats stats = StatsRegistry.get(host);
        assertTrue(stats.getMarks().containsKey("start") && stats.getMarks().containsKey("end"));
    }

    @Test
    public void withNoServerEachCallEndsInItsErrorListener() throws Exception {
        new JsonNetRequest.JsonRequestBuilder(app).setUrl(host).setFailListener(fail).build().request();
        await(1);
        // With no server listening, the request fails without a connection and reaches the error
        // listener.
        assertTrue(results.get(0) instanceof com.android.volley.NoConnectionError);
    }

    @Test
    public void aJsonRequestSendsItsBodyWithTheHeadAndHandsBackTheData() throws Exception {
        serve("{\"code\":0,\"data\":{\"a\":7}}");
        new JsonNetRequest.JsonRequestBuilder(app).setUrl(host).setMethod(Request.Method.POST)
                .setJson(new JSONObject().put("k", "v")).setFailListener(fail)
                .setSuccessListener(response -> results.add(response.optInt("a"))).build().request();
        new SimpleNetController(app).requestJson("", response -> results.add(response.optInt("a")), fail);
        await(2);
        assertEquals(7, results.get(0));
        assertEquals(7, results.get(1));
        // The two requests run concurrently, so the POST record is picked by its prefix, and
        // substring(5) strips "POST ".
        JSONObject sent = new JSONObject(requests.get(requests.get(0).startsWith("POST") ? 0 : 1).substring(5));
        assertEquals("v", sent.getJSONObject("data").getString("k"));
        assertEquals(app.getPackageName(), sent.getJSONObject("phead").getString("pkgName"));
        assertTrue(requests.contains("GET "));
    }

    @Test
    public void aServerCodeOtherThanSuccessIsHandedOnAsTheServerError() throws Exception {
        serve("{\"code\":5,\"msg\":\"no\"}");
        // A non-zero code becomes a server error carrying that code (5) and the answer's msg
        // ("no").
        new JsonNetRequest.JsonRequestBuilder(app).setUrl(host).setFailListener(fail).build().request();
        await(1);
        QuavafenServerError error = (QuavafenServerError) results.get(0);
        assertEquals(5, error.getErrorCode());
        assertEquals("no", error.getMessage());
    }

    @Subscribe
    public void onAccountEvent(AccountEvent event) {
        results.add(event.getWhat());
    }

    @Test
    public void loginPostsAccountEventsAndHandsBackTheUserInfo() throws Exception {
        serve("{\"code\":0,\"data\":{\"awardCoin\":5}}");
        // Registered before login so the account events are caught; unregistered before the
        // asserts so a failure leaves no subscriber behind.
        EventBus.getDefault().register(this);
        UserAccountManager.getInstance(app).login(1, 2, "token", new UserInfoCallback() {
            public void onSuccess(UserInfoBean userInfo) {
                results.add(userInfo.getAwardCoin());
            }

            public void onFail(String errMsg) {
                results.add(errMsg);
            }
        });
        await(3);
        EventBus.getDefault().unregister(this);
        // Two account events (11, 12) arrive before the user info callback, which carries
        // awardCoin 5.
        assertEquals(Arrays.asList(11, 12, 5), results);
        assertEquals(5, UserAccountManager.getInstance(app).getUserInfo().getAwardCoin());
    }

    @Test
    public void waitingLoginResultRequestsShareOneFetch() throws Exception {
        serve("{\"code\":0,\"data\":{\"ctime\":5,\"bindWeixinFlag\":true}}");
        WxLoginManager manager = new WxLoginManager(app);
        Response.Listener<WxUserLoginResult> listener = result -> results.add(result.getCtime());
        // The second call arrives while the first fetch is pending and joins it: one request, and
        // ctime 5 delivered to both listeners.
        manager.requestLoginResult(listener, fail);
        manager.requestLoginResult(listener, fail);
        await(2);
        assertEquals(Arrays.asList(5L, 5L), results);
        assertEquals(1, requests.size());
        assertTrue(manager.isBindWeixinFlag());
        assertEquals(5, manager.getCtime());
    }

    @Test
    public void aFailedRemoteLoginFetchReachesTheErrorListenerAlone() throws Exception {
        WxLoginManager manager = new WxLoginManager(app);
        // No server: the first call has only a success listener and the second only an error
        // listener; only the error listener records anything.
        manager.fetchRemoteLoginResult(result -> results.add(result), null);
        manager.fetchRemoteLoginResult(null, fail);
        await(1);
        assertTrue(results.get(0) instanceof com.android.volley.NoConnectionError);
    }

    @Test
    public void commerceCallsPostTheirFieldsAndHandBackTheData() throws Exception {
        serve("{\"code\":0,\"data\":{\"a\":7}}");
        new CommerceNetController(app).fetchCommerceData(3, response -> results.add(response.optInt("a")), fail);
        new CommerceNetController3(app).submitMapEntries(Collections.singletonMap("k", "v"), response -> results.add(response.optInt("a")), fail);
        await(2);
        assertEquals(Arrays.asList(7, 7), results);
        // The map is sent as an array under "data", so its record is found by "[" and each entry's
        // value sits under the hidden key.
        String array = requests.get(requests.get(0).contains("[") ? 0 : 1).substring(5);
        assertEquals("v", new JSONObject(array).getJSONArray("data").getJSONObject(0).getString(""));
    }

    @Test
    public void commerceDataInstallInfoAndTheCommerceReportReachTheServer() throws Exception {
        serve("{\"code\":0,\"data\":{\"a\":7},\"\":{\"a\":8}}");
        // This call hands back the object under the hidden key, so it yields 8 rather than 7.
        CommerceNetController2.getInstance().requestCommerceData("t", response -> results.add(response.optInt("a")), fail);
        await(1);
        // A fixed first-install time lets the two install reports send the same value, which is
        // tracked only once.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 5000;
        List<JSONObject> events = SensorsDataAPI.sharedInstance().events;
        int tracked = events.size();
        new InstallReportController(app).requestInstallInfo(response -> results.add(response.optInt("a")), fail);
        await(2);
        // the same install time is tracked once
        new InstallReportController(app).requestInstallInfo(response -> results.add(response.optInt("a")), fail);
        await(3);
        assertEquals(Arrays.asList(8, 7, 7), results);
        assertEquals(tracked + 1, events.size());
        // No listener is given, so the test waits for the fourth recorded request instead of for
        // results.
        CommerceNetController2.getInstance().postReport("t", null, "ev");
        for (int i = 0; i < 500 && requests.size() < 4; i++) {
            Thread.sleep(10);
        }
        // The report's event name travels in the body's "data" object under the hidden key.
        assertEquals("ev", new JSONObject(requests.get(3).substring(5)).getJSONObject("data").getString(""));
    }

    @Test
    public void theUserAgentReportHandsBackTheData() throws Exception {
        serve("{\"code\":0,\"data\":{\"a\":7}}");
        new ReportController(app).requestUserAgent(response -> results.add(response.optInt("a")), fail);
        await(1);
        assertEquals(7, results.get(0));
        // The user-agent report goes out as a POST.
        assertTrue(requests.get(0).startsWith("POST "));
    }

    @Test
    public void notificationAndAdConfigAreParsedFromTheAnswer() throws Exception {
        serve("{\"code\":0,\"data\":{\"title\":\"t\",\"\":[{\"\":\"x\"}]}}");
        NotificationFetcher.getInstance(app).fetchNotification(new ICommonRequestListener<NotificationBean>() {
            public void onSuccess(NotificationBean data) {
                results.add(data.getTitle());
            }

            public void onFail(String msg) {
                results.add(msg);
            }
        });
        new AdConfigRequest(app).requestConfig(config -> results.add(config.items.get(0).id + config.timeoutSeconds));
        await(2);
        // "x30" joins the config item's id "x" with a timeoutSeconds of 30, which the answer does
        // not carry.
        assertTrue(results.containsAll(Arrays.asList("t", "x30")));
    }

    @Test
    public void theGameLoginReportsTheSuccessCodeAndCachesTheAnswer() throws Exception {
        serve("{\"code\":0,\"data\":{\"token\":\"k\"}}");
        // The code handed back on success is the 9 given here, and the parsed answer is cached for
        // reuse.
        new BaoQuGameLoadTask("id", "param", 9).load(new LoadResultCallback() {
            public void onSuccess(int code) {
                results.add(code);
            }

            public void onFail(String msg) {
                results.add(msg);
            }
        });
        await(1);
        assertEquals(9, results.get(0));
        BaoQuGameResponse cached = BaoQuGameRepository.getInstance().getCachedResponse();
        assertEquals("k", cached.getToken());
    }

    @Test
    public void aConfigValueThatDoesNotDecryptWithTheKeyLeavesItsListEmpty() {
        // A value that does not decrypt with the key leaves an empty list under its key, and
        // decrypt returns null for it.
        assertEquals(Collections.singletonMap("a", Collections.emptyList()), EncryptedConfigUtils.parseEncryptedMap("{\"a\":\"eHl6\"}"));
        assertNull(EncryptedConfigUtils.decrypt("eHl6"));
    }
}
