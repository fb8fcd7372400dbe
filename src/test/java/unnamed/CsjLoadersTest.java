/*
 * Runs CSJ ad loaders through `AdWorker` against a local HTTP server, which answers GET / with the
 * position config and POST / with a bid response. The listener turns each callback into a word in
 * `heard`. Each test sets the config or bid text, then calls `load`, which registers
 * `CsjLoaderFactory` for each ad type and waits for the first callback. It then shows the ad, acts
 * as a user would, and compares the words heard, in order, with the expected sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.quavafen.template.R;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {

    /**
     * These are field initialisers, so a fresh activity, container and params are built for each
     * test instance.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);
    final AdWorkerParams params = new AdWorkerParams();
    final List<String> heard = new ArrayList<>();
    /**
     * A CopyOnWriteArrayList because the server's handler can add to it while the test thread is
     * reading it.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    String config;
    String bid;
    HttpServer server;

    final SimpleAdListener listener = new SimpleAdListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailed(String msg) { heard.add("failed"); }
        public void onAdShowed() { heard.add("showed"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onVideoFinish() { heard.add("video"); }
        public void onStimulateSuccess() { heard.add("stimulate"); }
        public void onRewardFinish() { heard.add("reward"); }
    };

    @Before
    public void start() throws Exception {
        activity.setContentView(container);
        params.setBannerContainer(container);
        // Every custom-style native ad renders into a bare FrameLayout that registers itself as
        // the ad's clickable view. This way a click on that root reaches the ad.
        params.setCusStyleRenderFactory((style, context, parent, ad) -> new INativeAdRender() {
            final FrameLayout root = new FrameLayout(context);
            public void setNativeData(NativeAd nativeAd) { nativeAd.registerView(root, List.of(root)); }
            public ViewGroup getAdContainer() { return root; }
        });
        server = LocalServer.serve(exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes());
            // Device-activation posts are left out so that the assertions see only ad traffic.
            if (!request.startsWith("POST /device-activate/")) requests.add(request + " " + body);
            // GET / is answered with the current config and POST / with the current bid. Every
            // other request gets an empty body.
            return (request.equals("GET /") ? config : request.equals("POST /") ? bid : "").getBytes();
        });
    }

    @After
    public void stop() {
        // The server can still be null if `start` failed before assigning it.
        if (server != null) server.stop(0);
    }

    void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 300 times with a 10 ms sleep, which is about 3 seconds, and idles the main
        // looper each round so posted callbacks run. On timeout it returns without error and
        // leaves the failure to the assertions.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Loads the position whose sources are these CSJ ad types (each the source's name, type and slot id) */
    AdWorker load(String... types) throws Exception {
        // Builds one array entry per ad type, with a comma before every entry but the first. For
        // example, `load("13", "4")` gives two entries, the second preceded by a comma.
        config = "{\"code\":0,\"data\":{\"\":[";
        for (String type : types) {
            AdWorker.registerLoaderFactory(type, new CsjLoaderFactory());
            config += (config.endsWith("[") ? "" : ",") + "{\"\":\"" + type + "\"}";
        }
        config += "]}}";
        // Clearing before the load makes the wait end on this load's first callback, not on one
        // left over from an earlier load.
        heard.clear();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("1"), params, listener);
        worker.load();
        waitFor(() -> !heard.isEmpty());
        return worker;
    }

    /**
     * Walks the view tree depth-first, parent before children, so index 0 is the first clickable
     * view in tree order.
     */
    static void clickables(View view, List<View> found) {
        if (view.hasOnClickListeners()) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickables(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void eachFormatLoadsAndShowsThroughTheAdWorkerAndReportsWhatTheUserDoes() throws Exception {
        // Each entry is an ad type followed by the callbacks expected, in order. Types 6 to 9 end
        // without "closed", and types 10 and 11 add the video and reward steps.
        String[] formats = {"1 loaded showed clicked closed", "2 loaded showed clicked closed",
                "3 loaded showed clicked closed", "4 loaded showed clicked closed", "5 loaded showed clicked closed",
                "6 loaded showed clicked", "7 loaded showed clicked", "8 loaded showed clicked",
                "9 loaded showed clicked", "10 loaded showed clicked video reward closed",
                "11 loaded showed clicked stimulate video reward closed", "12 loaded showed clicked closed"};
        for (String format : formats) {
            container.removeAllViews();
            AdWorker worker = load(format.split(" ")[0]);
            Dialog before = ShadowDialog.getLatestDialog();
            worker.show(activity);
            ShadowLooper.idleMainLooper();
            // If the latest dialog is the same one as before the show, the ad was placed in the
            // container rather than in a dialog.
            Dialog dialog = ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
            List<View> views = new ArrayList<>();
            clickables(dialog == null ? container : dialog.getWindow().getDecorView(), views);
            // The first click is the ad click. The 15 seconds of looper time let any video or
            // countdown run to its end.
            views.get(0).performClick();
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            // A second clickable view is used as the close control. Without one, a dialog is
            // dismissed directly, and an ad in the container is left as it is.
            if (views.size() > 1) {
                views.get(1).performClick();
            } else if (dialog != null) {
                dialog.dismiss();
            }
            ShadowLooper.idleMainLooper();
            worker.destroy();
            // Putting the type first makes a failure message show which format went wrong.
            assertEquals(format, format.split(" ")[0] + " " + String.join(" ", heard));
        }
    }

    @Test
    public void aBiddingLoaderBidsWithItsTokenLoadsWithTheBidAndSendsTheWinNoticeWhenShown() throws Exception {
        String host = activity.getString(R.string.server_host);
        // The bid carries a price of 250, the markup, and a win-notice URL made of the app's
        // server host plus "win". The test then waits until that notice arrives as "GET /win ".
        bid = "{\"code\":0,\"data\":{\"price\":\"250\",\"adm\":\"markup\",\"win_notice_url\":[\"" + host + "win\"]}}";
        AdWorker worker = load("13");
        worker.show(activity);
        waitFor(() -> requests.contains("GET /win "));
        assertEquals(List.of("loaded"), heard.subList(0, 1));
        // The bid POST body must contain the token string "13:8:express".
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST / ") && r.contains("13:8:express")));
        assertTrue(requests.toString(), requests.contains("GET /win "));
    }

    @Test
    public void aSourceWithoutABidFailsAndThePositionShowsTheNextSource() throws Exception {
        // A bid response with a status code but no price makes type 13 fail. The position then
        // loads type 4 and shows it in the container, and no "failed" callback is heard.
        bid = "{\"code\":0,\"data\":{\"status_code\":\"1\",\"desc\":\"no bid\"}}";
        AdWorker worker = load("13", "4");
        worker.show(activity);
        assertEquals(List.of("loaded", "showed"), heard);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theSplashClickEyeMovesTheSplashIntoACornerWindowOfThePage() throws Exception {
        // With the splash animation turned on, a click on the splash's inner view has to move the
        // container into a smaller corner window under the page's content view. The callbacks
        // heard must be loaded, showed and then closed.
        params.setShouldShowTTSplashAnim(true);
        AdWorker worker = load("2");
        worker.show(activity);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup corner = (ViewGroup) container.getParent();
        assertSame(activity.findViewById(android.R.id.content), corner.getParent());
        assertTrue(corner.getLayoutParams().width < activity.getWindow().getDecorView().getWidth());
        assertEquals(List.of("loaded", "showed", "closed"), heard);
    }
}
