/*
 * Returns the device's Android ID, cached in a static field once a non-empty value is found.
 * Lookup order is the cache, then a config switch that can disable the ID, then LocalCache's
 * stored value when DeviceCheck is enabled, and finally Settings.Secure.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceCheck;
import com.obraren.tool.utils.Logger;

public class AndroidIdProvider {

    /**
     * Empty means unresolved; the field is static and unsynchronized, so concurrent first calls
     * may each resolve it.
     */
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {

        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        // Checked after the cache, so a value cached before the switch was turned on is still
        // returned; the disabled case caches nothing.
        if (ProviderRouter.getInstance().getConfigProvider().isDisableAndroidId()) {
            Logger.log(TextHelper.lookupText(""));
            return "";
        }

        if (DeviceCheck.isEnabled()) {
            String cached = LocalCache.getPrdIdValue();
            if (!TextUtils.isEmpty(cached)) {
                cachedAndroidId = cached;
            }
        }
        // If Settings.Secure returns null or empty, the cache stays empty and the next call tries
        // again.
        if (context != null && TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), TextHelper.lookupText(""));
        }

        return cachedAndroidId;
    }
}
