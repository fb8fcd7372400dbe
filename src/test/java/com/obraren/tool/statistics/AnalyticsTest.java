/*
 * Checks that app-level tracking calls arrive as events in the SensorsDataAPI shared instance. The
 * tests read that instance's events list and clear it before each test. Separately,
 * StatisticsReporter must hand either the server's answer or an error to an IResponse. The last
 * test fetches once with no server listening and once against a local server, and waits on the
 * main looper after each fetch.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyStatReporter;
import com.obraren.tool.network.response.IResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppStatistics;
import unnamed.SensorsTracker;
import unnamed.StatisticsReporter;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final SensorsDataAPI sdk = SensorsDataAPI.sharedInstance();

    @Before
    public void clearEvents() {
        // The shared instance outlives each test, so clearing here keeps every count to the events
        // of one test.
        sdk.events.clear();
    }

    @Test
    public void appEventsReachTheAnalyticsSdkByName() throws Exception {
        // One call gives one event named "ExitApp", and its second argument appears as the
        // property value2.
        SensorsTracker.trackExitApp("HomeFragment", "back");
        assertEquals(1, sdk.events.size());
        assertEquals("ExitApp", sdk.events.get(0).getString("event"));
        assertEquals("back", sdk.events.get(0).getJSONObject("properties").getString("value2"));
    }

    @Test
    public void privacyDialogReportsReachTheAnalyticsSdk() {
        // Three report calls must give three events, whatever their arguments.
        PrivacyStatReporter.reportFirstEvent(1, 2);
        PrivacyStatReporter.reportSecondEvent(0, 1);
        PrivacyStatReporter.reportSingleEvent(3);
        assertEquals(3, sdk.events.size());
    }

    @Test
    public void countedAppEventsReachTheAnalyticsSdk() throws Exception {
        AppStatistics.trackAppLaunch();
        AppStatistics.trackClick("page", "button", "url");
        assertEquals(2, sdk.events.size());
    }

    @Test
    public void theStatisticsServerAnswersOrTheErrorIsHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        IResponse<JSONObject> response = new IResponse<JSONObject>() {
            public void onSuccess(JSONObject data) {
                results.add(data.getString("plan"));
            }

            public void onFailure(String code, String msg) {
                results.add("failed " + code);
            }
        };
        // No server is listening yet, so the fetch fails, and the expected failure code is -1.
        StatisticsReporter.getInstance(app).fetchData(response);
        await(results, 1);
        assertEquals("failed -1", results.get(0));

        // The server answers with code 0 and a data object, and onSuccess receives that object, so
        // its plan reads "b".
        HttpServer server = LocalServer.serve(exchange -> "{\"code\":0,\"data\":{\"plan\":\"b\"}}".getBytes(StandardCharsets.UTF_8));
        try {
            StatisticsReporter.getInstance(app).fetchData(response);
            await(results, 2);
            assertEquals("b", results.get(1));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms, idling the main looper so that responses posted there are
     * delivered. Fails if fewer than count results have arrived by then.
     */
    private static void await(List<String> results, int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(results.size() >= count);
    }
}
