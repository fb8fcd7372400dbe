/*
 * A non-instantiable holder that gives package code the application taken from AdCoreContext.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

final class AdCacheHelper {

    private AdCacheHelper() {
    }

    static Context getAppContext() {
        return AdCoreContext.getApplication();
    }
}
