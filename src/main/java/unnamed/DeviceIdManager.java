/*
 * Keeps one shared device identifier, taken from the SmAntiFraud SDK and cached in preferences, so
 * that a value is available before the SDK answers. The constructor loads the cached id. init
 * configures and starts the SDK and registers a callback that stores each new valid id the server
 * sends. After init, a getDeviceId call may start a background fetch, gated by a two-second
 * window, a single in-flight fetch and whether a valid id has already been seen. The call itself
 * returns the current cached value at once.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.utils.common.PreferencesHelper;
import com.obraren.sceneadsdk.base.utils.thread.BackgroundExecutor;

public class DeviceIdManager {

    private static final String organization = TextHelper.lookupText("");
    private static final String publicKey = TextHelper.lookupText("");
    private volatile String deviceId = "";
    private boolean initialized = false;
    private static final String deviceIdKey = TextHelper.lookupText("");
    private volatile boolean fetching = false;
    private volatile boolean deviceIdValid = false;
    private long lastRequestTime;

    public DeviceIdManager() {
        deviceId = PreferencesHelper.get(TextHelper.lookupText("")).getString(TextHelper.lookupText(""), "");
    }

    /**
     * An id is valid only when it is non-empty and lacks the looked-up prefix; invalid ids never
     * replace the stored one.
     */
    private boolean isValid(String id) {
        if (TextUtils.isEmpty(id)){
            return false;
        } else return !id.startsWith(TextHelper.lookupText(""));
    }

    private static volatile DeviceIdManager instance = null;
    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    private void requestDeviceId() {
        // lastRequestTime is set only by init, so this only delays the first fetches, e.g. init at
        // 10000 ms skips a call at 11500 but fetches at 12100.
        if (SystemClock.elapsedRealtime() - lastRequestTime < 2000) {
            return;
        }
        if (fetching) {
            return;
        }
        // Once any valid id has been fetched, later calls never fetch again.
        if (deviceIdValid) {
            return;
        }
        // Set before handing off so calls made while the fetch is queued do not start another.
        fetching = true;
        BackgroundExecutor.execute(() -> fetchDeviceId());
    }

    private void fetchDeviceId() {
        String id = SmAntiFraud.getDeviceId();
        boolean valid = isValid(id);
        if (valid) {
            deviceIdValid = true;
        }
        // Preferences are written only when the id actually changes.
        if (valid && !id.equals(this.deviceId)) {
            this.deviceId = id;
            PreferencesHelper.get(TextHelper.lookupText("")).putString(deviceIdKey, id);
        }
        // Cleared after an invalid result as well, so a later call can retry.
        fetching = false;
    }

    public String getDeviceId() {
        if (initialized) {
            this.requestDeviceId();
        }
        return this.deviceId;
    }

    public void init(Context context, String appId) {
        // Returning here leaves initialized false, so getDeviceId only ever returns the cached
        // value.
        if (TextUtils.isEmpty(appId)) { // invalid data
            return;
        }
        SmAntiFraud.SmOption smOption = new SmAntiFraud.SmOption();
        smOption.setOrganization(organization);
        smOption.setAppId(appId);
        smOption.setPublicKey(publicKey);
        SmAntiFraud.create(context, smOption);
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                if (isValid(s) && !s.equals(deviceId)) {
                    deviceId = s;
                    PreferencesHelper.get(TextHelper.lookupText("")).putString(TextHelper.lookupText(""), s);
                }
            }

            @Override
            public void onError(int i) {
            }
        });
        // Starts the two-second window checked in requestDeviceId.
        lastRequestTime = SystemClock.elapsedRealtime();
        initialized = true;
    }
}
