/*
 * Loads one ad through AdWorker against a LocalServer and records the device-activate uploads the
 * load causes. The server answers every request with a config whose single item has the value 9,
 * and the factory registered under 9 returns a loader that sets ecpm 42 and reports loaded at
 * once. The tests then check the events uploaded and the source config the load leaves behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.sun.net.httpserver.HttpServer;

import host.LocalServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uploads arrive on the server's thread while the test thread reads them. Entries take the
     * form eventType=value, so the ecpm 42 is expected as "10029=42.0".
     */
    final Set<String> uploaded = new CopyOnWriteArraySet<>();

    /** serves position "9" with one ad source of network "9" (all the config's keys are hidden) and keeps uploads */
    void loadAnAd() throws Exception {
        HttpServer server = LocalServer.serve(exchange -> {
            // Only device-activate bodies are parsed; every request, these included, gets the same
            // config answer.
            if (exchange.getRequestURI().getPath().contains("device-activate")) {
                JSONObject data = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getJSONObject("data");
                uploaded.add(data.getInt("eventType") + "=" + data.getString("value"));
            }
            return "{\"code\":0,\"data\":{\"\":[{\"\":\"9\"}]}}".getBytes();
        });
        AdWorker.registerLoaderFactory("9", (context, source, plan, adListener, params, codeId) ->
                new AdLoader(context, source, plan, adListener, params, codeId) {
                    protected void loadAfterInit() {
                        ecpm = 42;
                        adListener.onAdLoaded();
                    }

                    protected void doShow(Activity activity) { }
                });
        new AdWorker(app, new SceneAdRequest("9"), new AdWorkerParams(), new SimpleAdListener()).load();
        try {
            // Waits up to about 5 s for two distinct upload entries; the finally stops the server
            // even if the load or the wait throws.
            for (int i = 0; i < 500 && uploaded.size() < 2; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadStartAndSuccessAreUploadedAsDeviceActivationEvents() throws Exception {
        loadAnAd();
        assertTrue(uploaded.toString(), uploaded.contains("10029=42.0"));
        assertTrue(uploaded.toString(), uploaded.stream().anyMatch(e -> e.startsWith("10030=")));
    }

    @Test
    public void theAdSourceConfigKeepsTheIdsOfLoadedPositions() throws Exception {
        loadAnAd();
        // After init, the config for key 9 is expected to name source type 9. After reset the key
        // is still expected to be there, so reset keeps the ids of positions already loaded.
        AdSourceConfigManager.init();
        assertEquals("9", AdSourceConfigManager.getInstance().getConfig("9").getSourceType());
        AdSourceConfigManager.reset();
        assertTrue(AdSourceConfigManager.getInstance().getConfigs().containsKey("9"));
    }
}
