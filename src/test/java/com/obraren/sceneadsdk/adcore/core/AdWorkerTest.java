/*
 * Drives an ad position through AdWorker under Robolectric. A local HTTP server answers the
 * configuration request with a single platform name, and a loader factory registered for that name
 * supplies a fake native ad. One shared listener records each callback as a word in heard. loadAt
 * builds the worker, loads it and waits until the listener has heard something, so each test reads
 * heard only after the load has reported. The server belongs to one test and is stopped after it.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in the order they arrive. Tests compare the whole list, so an extra or repeated
     * callback fails them.
     */
    final List<String> heard = new ArrayList<>();
    HttpServer server;

    final SimpleAdListener listener = new SimpleAdListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailed(String msg) { heard.add("failed"); }
        public void onAdClicked() { heard.add("clicked"); }
    };

    @After
    public void stop() {
        // server is null when loadAt got a null platform or when a test has already stopped and
        // cleared it, so the guard skips a second stop.
        if (server != null) server.stop(0);
    }

    /**
     * Waits up to 300 rounds of 10 ms, about 3 s, and idles the main looper each round so posted
     * callbacks run. The loop ends as soon as heard grows past its size before load. A null
     * platform starts no server, so the load has nothing to reach.
     */
    AdWorker loadAt(String platform, ViewGroup container) throws Exception {
        if (platform != null) {
            server = LocalServer.serve(exchange -> ("{\"code\":0,\"data\":{\"\":[{\"\":\"" + platform + "\"}]}}").getBytes());
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The render factory gives a plain FrameLayout as the ad container, and setNativeData
        // registers that same layout as both the ad view and its only click target.
        params.setCusStyleRenderFactory((type, context, parent, nativeAd) -> new INativeAdRender() {
            final FrameLayout root = new FrameLayout(context);
            public void setNativeData(NativeAd ad) { ad.registerView(root, List.of(root)); }
            public ViewGroup getAdContainer() { return root; }
        });
        AdWorker worker = new AdWorker(app, new SceneAdRequest("1"), params, listener);
        // Taken before load so the wait loop notices the first new callback even when heard
        // already holds earlier ones, as in the second test.
        int before = heard.size();
        worker.load();
        for (int i = 0; i < 300 && heard.size() == before; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return worker;
    }

    @Test
    public void aPositionsAdLoadsFromItsNetworkAndShowsInTheContainer() throws Exception {
        // The loader for platform "7" builds its native ad synchronously in loadAfterInit and
        // reports onAdLoaded at once. Its doRegister turns a click on the first registered view
        // into onAdClicked.
        AdWorker.registerLoaderFactory("7", (context, source, plan, adListener, params, codeId) ->
                new AdLoader(context, source, plan, adListener, params, codeId) {
                    protected void loadAfterInit() {
                        nativeAdData = new NativeAd<Object>() {
                            public String getTitle() { return ""; }
                            public String getDescription() { return ""; }
                            public View getAdvancedView() { return null; }
                            protected void doRegister(ViewGroup view, List<View> clicks) {
                                clicks.get(0).setOnClickListener(v -> adListener.onAdClicked());
                            }
                        };
                        nativeAdData.setAdListener(adListener);
                        adListener.onAdLoaded();
                    }

                    // Showing goes through renderNativeView, which uses the render factory set in
                    // loadAt.
                    protected void doShow(Activity activity) { renderNativeView(); }
                });
        FrameLayout container = new FrameLayout(app);
        AdWorker worker = loadAt("7", container);
        worker.show(Robolectric.buildActivity(Activity.class).get());
        // The click must reach the registered view to add "clicked", and destroy must add nothing,
        // so exactly two entries are expected.
        container.getChildAt(0).performClick();
        worker.destroy();
        assertEquals(List.of("loaded", "clicked"), heard);
    }

    @Test
    public void withNoNetworkForThePositionOrNoServerTheListenerHearsAFailure() throws Exception {
        // The first load names a platform with no factory. The second runs with no server at all.
        // Each must add exactly one "failed".
        loadAt("none", new FrameLayout(app)); // a network that no test registers
        server.stop(0);
        // Cleared so the @After method does not stop it a second time.
        server = null;
        loadAt(null, new FrameLayout(app));
        assertEquals(List.of("failed", "failed"), heard);
    }
}
