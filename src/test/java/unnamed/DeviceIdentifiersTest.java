/*
 * Robolectric tests for two device-identifier classes: an open-id loader, whose callback result is
 * caught through a queue, and a device-id manager that keeps a stored id. Each test writes
 * ANDROID_ID into the shadow secure settings before the code under test reads it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.utils.common.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifiersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the Android ID, runs the loader and waits up to five seconds for either callback. A
     * failure becomes "failure <code>" so both outcomes compare as strings. Null comes back if
     * neither callback fires in time.
     */
    private String fetchOpenId(String androidId) throws InterruptedException {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // A blocking queue lets the test wait whether the callback runs on this thread or on
        // another one.
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        new OpenIdLoader(new OpenIdLoader.OpenIdCallback() {
            @Override
            public void onSuccess(String openId) {
                result.add(openId);
            }

            @Override
            public void onFailure(int code) {
                result.add("failure " + code);
            }
        }).fetchOpenId(app, "key");
        return result.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void openIdLoaderHandsBackTheIdOrTheFailure() throws Exception {
        assertEquals("a1b2", fetchOpenId("a1b2"));
        // An empty ANDROID_ID must end in onFailure with CODE_FAILED, so the expected string is
        // built from that constant.
        assertEquals("failure " + OpenIdLoader.CODE_FAILED, fetchOpenId(""));
    }

    @Test
    public void deviceIdManagerKeepsTheSavedIdWhenTheSdkIdIsRefused() {
        // ids starting with the hidden (empty) prefix are refused: that is every id the SDK gives
        PreferencesHelper.get("").putString("", "saved");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The preference already holds "saved" and ANDROID_ID is "a1b2"; init must not replace the
        // stored value with the refused one.
        DeviceIdManager manager = new DeviceIdManager();
        manager.init(app, "app");
        assertEquals("saved", manager.getDeviceId());
    }
}
