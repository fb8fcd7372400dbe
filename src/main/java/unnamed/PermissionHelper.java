package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Asks for one runtime permission: the callback hears at once if it is granted, else after the user answers.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void request(Context context, String permission, PermissionCallback callback) {
        request(context, permission, callback, null);
    }

    /** onAsk runs when the user is about to be asked. */
    public static void request(Context context, String permission, PermissionCallback callback, Runnable onAsk) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        if (onAsk != null) {
            onAsk.run();
        }
        PermissionUtils.permission(permission).callback(callback).request();
    }

    public static class PermissionCallback implements PermissionUtils.SimpleCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }
}
