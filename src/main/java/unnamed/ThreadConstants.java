/*
 * Holds the constant DEFAULT_INDEX, set to 0 in a static initializer that runs when the class is
 * first used.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public final class ThreadConstants {
	public static final int DEFAULT_INDEX;

	static {
		DEFAULT_INDEX = 0;
		new ConcurrentHashMap<>(32);
		new Handler(Looper.getMainLooper());
	}

}
