/*
 * Drives the networks' loaders through AdWorker against a LocalServer that answers every request
 * with the config string show builds. show loads a position, idles the main looper until the
 * listener hears its first event, shows the ad in the activity and returns the view that appeared.
 * tapAndClose then clicks that view, so heard records the ad's whole sequence of callbacks. Each
 * test compares that sequence, the loader's ecpm and the bid values held in SDK statics, and stop
 * resets those statics after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.kwad.sdk.api.KsAdBase;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.obraren.sceneadsdk.adcore.ad.data.result.KuaiShouNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoaderFactory;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.qq.e.comm.StandInAd;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The networks' loaders through AdWorker. The networks' names are hidden (""), and the position config's hidden keys
 * make each item's network, ad type and slot id one value, so a test registers each factory under the ad type it
 * serves (the GDT factory gets its hidden name as source).
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);
    /**
     * Listener events in the order they arrive, joined with spaces for the assertions; show clears
     * the list before each load.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * Every NativeAd given to the custom renderer, kept across calls to show so that a test can
     * read the newest one.
     */
    final List<NativeAd> rendered = new ArrayList<>();
    HttpServer server;
    String config;
    /**
     * Set by the factories the tests register, so a test can read the ecpm of the loader AdWorker
     * actually used.
     */
    AdLoader created;

    /**
     * Each callback is stored as one short word, and these words make up the expected strings in
     * the tests.
     */
    final IAdListener listener = new IAdListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailed(String msg) { heard.add("failed"); }
        public void onAdShowed() { heard.add("showed"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onVideoFinish() { heard.add("video"); }
        public void onStimulateSuccess() { heard.add("reward"); }
        public void onRewardFinish() { heard.add("rewardEnd"); }
    };

    @Before
    public void start() throws Exception {
        activity.setContentView(container);
        // The answer reads the config field when each request arrives, so each call to show can
        // change the config before it loads.
        server = LocalServer.serve(exchange -> config.getBytes());
    }

    @After
    public void stop() {
        server.stop(0);
        // The chained assignment sets both ecpm statics back to 0, so prices set by one test do
        // not carry into the next.
        KsAdBase.ecpm = StandInAd.ecpm = 0;
    }

    /** Loads and shows a position whose config lists these ad types; answers the ad the page shows. */
    Object show(String... types) throws Exception {
        heard.clear();
        container.removeAllViews();
        // Builds one config item per type; for show("12", "11") the join gives
        // {"code":0,"data":{"":[{"":"12"},{"":"11"}]}}.
        config = "{\"code\":0,\"data\":{\"\":[{\"\":\"" + String.join("\"},{\"\":\"", types) + "\"}]}}";
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // Native ads are drawn by this renderer, which records each ad and registers its own
        // FrameLayout both as the view and as the only entry of the view list; tapAndClose later
        // clicks that layout.
        params.setCusStyleRenderFactory((type, context, parent, ad) -> new INativeAdRender() {
            final FrameLayout root = new FrameLayout(context);
            public void setNativeData(NativeAd nativeAd) { rendered.add(nativeAd); nativeAd.registerView(root, List.of(root)); }
            public ViewGroup getAdContainer() { return root; }
        });
        AdWorker worker = new AdWorker(app, new SceneAdRequest("1"), params, listener);
        worker.load();
        // Waits up to about 3 s (300 × 10 ms) for the first listener event; show is called whether
        // or not the load was heard.
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        worker.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A full-screen ad adds its own page after the container, so the page is the content
        // frame's last child; otherwise the container is still last, and its first child is the ad
        // view.
        View page = content.getChildAt(content.getChildCount() - 1);
        return page == container ? container.getChildAt(0) : page;
    }

    /** Taps the ad, then its close button when it has one. */
    void tapAndClose(Object page) {
        // A page without children is clicked itself; otherwise child 0 is clicked as the ad and
        // child 1 as its close button.
        ViewGroup view = (ViewGroup) page;
        if (view.getChildCount() == 0) {
            view.performClick();
        } else {
            view.getChildAt(0).performClick();
            view.getChildAt(1).performClick();
        }
    }

    @Test
    public void kuaishouAdsOfEachFormatLoadShowAndBidAtTheirPrice() throws Exception {
        // Set before the loop, so every format bids 250, which the loader's getEcpm is expected to
        // report as 2.5.
        KsAdBase.ecpm = 250;
        // Each pair holds an ad type and the callbacks expected after "loaded". Only type 11 has
        // no close, types 7, 8 and 22 play a video, and only 7 also grants a reward.
        String[][] formats = {{"3", "showed clicked closed"}, {"6", "showed clicked closed"},
                {"7", "showed clicked video reward rewardEnd closed"}, {"8", "showed clicked video rewardEnd closed"},
                {"22", "showed clicked video rewardEnd closed"}, {"10", "showed clicked closed"}, {"11", "showed clicked"}};
        for (String[] format : formats) {
            // Registered under the type itself, which the config also uses as network and slot,
            // and the factory keeps the created loader for the ecpm check.
            AdWorker.registerLoaderFactory(format[0], (context, source, plan, adListener, params, codeId) ->
                    created = KuaishouLoaderFactory.createLoader(context, source, plan, adListener, params, codeId));
            Object page = show(format[0]);
            // A full-screen page carries its KsAdBase as the view tag; for a native ad the
            // KsAdBase comes from the last ad the renderer received.
            KsAdBase ad = ((View) page).getTag() instanceof KsAdBase ? (KsAdBase) ((View) page).getTag()
                    : ((KuaiShouNativeAdData) rendered.get(rendered.size() - 1)).getKsNativeAd();
            tapAndClose(page);
            assertEquals(format[0], "loaded " + format[1], String.join(" ", heard));
            assertEquals(2.5, created.getEcpm(), 0);
            // Type 3 is expected to carry a bid ecpm of 0, and every other format the 250 set
            // above.
            assertEquals(format[0].equals("3") ? 0 : 250, ad.getBidEcpm());
        }
    }

    @Test
    public void baiduFeedAdsBidShowTheirMaterialAndReportExposureAndClick() throws Exception {
        // Registering both Baidu types and Kuaishou type 11 lets a config that lists 12 and 11
        // make the two networks compete for one position.
        AdWorker.registerLoaderFactory("12", BaiduLoaderFactory::createLoader);
        AdWorker.registerLoaderFactory("13", BaiduLoaderFactory::createLoader);
        AdWorker.registerLoaderFactory("11", KuaishouLoaderFactory::createLoader);
        XAdNativeResponse.ecpmLevel = "150";
        XAdNativeResponse.imageUrl = "a.png";
        XAdNativeResponse.videoUrl = "v.mp4";
        XAdNativeResponse.duration = 15;
        XAdNativeResponse.styleType = 37;
        KsAdBase.ecpm = 300;
        // Kuaishou's 300 beats Baidu's level of 150, so the last Baidu response should report a
        // loss at 300 and still have loaded its video under styleType 37.
        show("12", "11");
        XAdNativeResponse lost = XAdNativeResponse.loaded.get(XAdNativeResponse.loaded.size() - 1);
        assertEquals("loss:300", lost.getBiddingResult());
        assertTrue(lost.isVideoLoaded());

        // Resets styleType for the rounds below, in which Baidu is the only network in the config.
        XAdNativeResponse.styleType = 0;
        for (String type : new String[]{"12", "13"}) {
            tapAndClose(show(type));
            NativeAd ad = rendered.get(rendered.size() - 1);
            assertEquals("loaded showed clicked", String.join(" ", heard));
            // With no rival, Baidu is expected to win at its own level of 150.
            assertEquals("win:150", XAdNativeResponse.loaded.get(XAdNativeResponse.loaded.size() - 1).getBiddingResult());
            // Title and description both equal the type string, the image list holds the one image
            // URL set above, and the button text is the fixed string shown.
            assertEquals(List.of(type, type, List.of("a.png"), "查看详情"),
                    List.of(ad.getTitle(), ad.getDescription(), ad.getImageUrlList(), ad.getBtnText()));
            // Type 12 is expected to have no advanced view, while type 13 should get an
            // XNativeView.
            if (type.equals("12")) {
                assertNull(ad.getAdvancedView());
            } else {
                assertTrue(ad.getAdvancedView() instanceof XNativeView);
            }
        }
    }

    @Test
    public void gdtAdsOfEachTypeTheFactoryMapsLoadAndShow() throws Exception {
        // A GDT price of 120 is expected back from the loader as an ecpm of 1.2.
        StandInAd.ecpm = 120;
        String[][] types = {{"3", "showed clicked closed"}, {"6", "showed clicked closed"},
                {"7", "showed clicked video reward rewardEnd closed"}, {"8", "showed clicked closed"},
                {"9", "showed clicked"}, {"10", "showed clicked"}, {"11", "showed clicked"}, {"12", "showed clicked"},
                {"13", "showed clicked"}, {"22", "showed clicked video reward rewardEnd closed"},
                {"23", "showed clicked closed"}};
        for (String[] type : types) {
            // The factory passes a new AdSource of its own in place of the source AdWorker hands
            // it, as the class comment describes.
            AdWorker.registerLoaderFactory(type[0], (context, source, plan, adListener, params, codeId) ->
                    created = GdtLoaderFactory.createLoader(context, new AdSource(""), plan, adListener, params, codeId));
            tapAndClose(show(type[0]));
            assertEquals(type[0], "loaded " + type[1], String.join(" ", heard));
            assertEquals(1.2, created.getEcpm(), 0);
        }
    }

    @Test
    public void aRequestWithoutSlotIdFailsOnEachNetwork() {
        // Each loader gets null params and a slot id that is empty or "0". heard is checked
        // without idling the looper, so each load must report onAdFailed before it returns.
        KuaishouLoaderFactory.createLoader(app, null, new PositionConfigItem("", 7, "0"), listener, null, "0").load();
        BaiduLoaderFactory.createLoader(app, null, new PositionConfigItem("", 12, ""), listener, null, "").load();
        GdtLoaderFactory.createLoader(app, new AdSource(""), new PositionConfigItem("", 7, ""), listener, null, "").load();
        assertEquals(List.of("failed", "failed", "failed"), heard);
    }
}
