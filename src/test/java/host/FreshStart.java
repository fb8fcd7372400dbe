package host;

import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Runs before each test's application is made (Robolectric finds it through META-INF/services). The app keeps its
 * application (utilcode's Utils) and its Volley queue in statics, which outlive a test in its sandbox: a test would
 * read the preferences that an earlier test's application holds, and its requests would wait behind an earlier
 * test's request to the same address that is still open, as Volley sends one request per address at a time. So each
 * test starts with its own application, and the earlier queue's requests are cancelled with the queue.
 */
public final class FreshStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field app = Utils.class.getDeclaredField("sApp");
            app.setAccessible(true);
            app.set(null, null);
            Field queue = NetRequest.class.getDeclaredField("sRequestQueue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(null);
            if (requests != null) {
                requests.cancelAll(request -> true);
                requests.stop();
                queue.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
