/*
 * setEnabled stores the flag in a static field and passes the same value to Logger, so isEnabled
 * returns what was last set here.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.utils.Logger;

/**
 * 开发者模式：打开时日志输出到 logcat
 */
public class DevModeHelper {

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(Context context, boolean enabled) {
        DevModeHelper.enabled = enabled;
        Logger.setEnabled(enabled);
    }
}
