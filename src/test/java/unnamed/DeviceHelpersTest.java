/*
 * Checks device-level helpers under Robolectric by changing the framework state each one reads.
 * SDK_INT, the build manufacturer and brand, and the activity-manager singleton are each set by
 * reflection and put back afterwards. The helpers are an activity-manager hook, a presentation on
 * a secondary display, Xiaomi start-activity compatibility, the image loader's disk-cache naming
 * and a wakeup listener's analytics event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.base.utils.rom.XiaoMiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    @Test
    public void activityManagerHookOnlyOnItsApiLevels() {
        // the host's Singleton keeps no instance: put one where a device keeps it
        Object singleton = ReflectionHelpers.getStaticField(ActivityManager.class, "IActivityManagerSingleton");
        Object service = ReflectionHelpers.callStaticMethod(ActivityManager.class, "getService");
        ReflectionHelpers.setField(singleton, "mInstance", service);
        try {
            new ActivityManagerHook().installHook();
            // At the runner's default API level the hook must leave the service in place
            // unchanged.
            assertSame(service, ReflectionHelpers.getField(singleton, "mInstance"));

            // At API level P the hook swaps in a proxy whose handler class name contains
            // `HookInvocationHandler`.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            new ActivityManagerHook().installHook();
            Object hooked = ReflectionHelpers.getField(singleton, "mInstance");
            assertTrue(Proxy.getInvocationHandler(hooked).getClass().getName().contains("HookInvocationHandler"));
            // isTopOfTask answers a boolean even when the service gives none
            assertEquals(false, ReflectionHelpers.callInstanceMethod(hooked, "isTopOfTask",
                    ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, null)));
        } finally {
            // Runs even if an assertion fails: SDK_INT is set back to VANILLA_ICE_CREAM and the
            // singleton is emptied again.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
            ReflectionHelpers.setField(singleton, "mInstance", null);
        }
    }

    @Test
    public void alivePresentationShowsOnADisplay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Adds a secondary display with the default qualifiers so the presentation has a display
        // other than the activity's own.
        int id = ShadowDisplayManager.addDisplay("");
        Display display = activity.getSystemService(DisplayManager.class).getDisplay(id);
        AlivePresentation presentation = new AlivePresentation(activity, display);
        presentation.show();
        assertTrue(presentation.isShowing());
        assertSame(display, presentation.getDisplay());
    }

    @Test
    public void xiaoMiCompatMatchesOldXiaomiAndStartsTheActivity() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        XiaoMiCompat compat = new XiaoMiCompat();
        // A Xiaomi build matches only once SDK_INT is set to P. At the default level it does not.
        assertFalse(compat.matchRom());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertTrue(compat.matchRom());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the application context must add FLAG_ACTIVITY_NEW_TASK to the intent.
        compat.startActivity(app, new Intent(app, Activity.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void imageLoaderConfigSetsTheLoaderUpWithItsCacheNames() {
        ImageLoaderConfig.initImageLoader(RuntimeEnvironment.getApplication());
        assertTrue(ImageLoader.getInstance().isInited());
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        String named = "http://host/a/pic.png";
        String bare = "http://host/a/pic";
        // the hidden separators are empty: a name with a suffix keeps the last path segment
        assertEquals(named.hashCode() + "pic.png", cache.get(named).getName());
        assertEquals(String.valueOf(bare.hashCode()), cache.get(bare).getName());
    }

    @Test
    public void aWakeupIsReportedWithItsType() throws Exception {
        BaseWakeupListener listener = new BaseWakeupListener() {
            protected String getType() {
                return "t";
            }

            public void setEnable(boolean enable) {
            }
        };
        // A wakeup must both set the wakeup flag and record an analytics event. The last recorded
        // event must carry the listener's type "t" in its properties.
        listener.onWakeup();
        assertTrue(listener.isWakeup());
        java.util.List<org.json.JSONObject> events = com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().events;
        assertEquals("t", events.get(events.size() - 1).getJSONObject("properties").getString(""));
    }
}
