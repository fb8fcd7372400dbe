/*
 * Keeps one Android Context in a static field that any code can set or read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
