/*
 * Checks that the startup screen shows a splash ad and moves on to MainActivity only after the ad
 * closes. The ad SDK is given a fake loader for the "splash" source. That loader reports itself
 * loaded as soon as it starts, puts one view in the banner container when shown, and keeps the
 * listener's close callback. A local server gives the same ad configuration answer to every
 * request.
 */
package com.quavafen.template.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.quavafen.template.R;
import com.quavafen.template.module.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void theSplashAdShowsInTheStartupViewAndClosingItGoesOnToMainActivity() throws Exception {
        // A one-element array, so the lambda in doShow can hand the close callback out to the
        // test.
        Runnable[] close = new Runnable[1];
        AdWorker.registerLoaderFactory("splash", (context, source, plan, adListener, params, codeId) ->
                new AdLoader(context, source, plan, adListener, params, codeId) {
                    protected void loadAfterInit() { adListener.onAdLoaded(); }

                    protected void doShow(Activity activity) {
                        params.getBannerContainer().addView(new View(activity));
                        close[0] = adListener::onAdClosed;
                    }
                });
        HttpServer server = LocalServer.serve(exchange -> "{\"code\":0,\"data\":{\"\":[{\"\":\"splash\"}]}}".getBytes());
        try {
            LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
            // Polls for at most 300 × 10 ms, about three seconds, idling the main looper each time
            // so the load and show callbacks posted there get to run.
            for (int i = 0; i < 300 && close[0] == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, splash.<android.view.ViewGroup>findViewById(R.id.startupview).getChildCount());
            // While the ad is still open, nothing has been started, so the launch screen must wait
            // for the close.
            assertNull(shadowOf(splash).getNextStartedActivity());
            close[0].run();
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
