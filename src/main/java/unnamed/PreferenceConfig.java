/*
 * Static settings holder that mixes values stored through SpUtils with flags that live only in
 * memory. Some getters read storage on every call, and two others cache what they read: a string
 * and a boolean. featureEnabled and toggleFlag never touch storage, so they start from their
 * defaults in each process. setFeatureEnabled also sets configLoaded, which stays false until the
 * first call.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.tool.utils.SpUtils;

public class PreferenceConfig {

    private final static String prefKeyOne = TextHelper.lookupText("");

    private static int cachedIndex = -1;

    private static String prefKeyValue = TextHelper.lookupText("");

    private static String cachedValue;

    /**
     * Lets getCachedValue read storage once per process, even when the stored value is empty.
     */
    private static boolean needsReload = true;

    private static boolean cachedLoadedFlag = false;

    private static boolean featureEnabled = true;

    private static boolean configLoaded = false;

    private static boolean toggleFlag = false;

    private static String prefKeyFlag = TextHelper.lookupText("");

    private static String prefKeyFlagB = TextHelper.lookupText("");


    public static String getCachedValue() {
        if (!TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        // After the first read, an empty result is returned as is without asking storage again;
        // setCachedValue still changes it because it assigns cachedValue directly.
        if (needsReload) {
            cachedValue = SpUtils.getString(prefKeyValue, "");
            needsReload = false;
        }
        return cachedValue;
    }

    public static boolean isPrefBEnabled() {
        return SpUtils.getBoolean(prefKeyFlagB, false);
    }

    public static boolean isToggleFlag() {
        return toggleFlag;
    }

    public static boolean isPrefFlagEnabled() {
        // Only true is cached: while the flag is false, each call reads storage again.
        if (!cachedLoadedFlag) {
            cachedLoadedFlag = SpUtils.getBoolean(prefKeyFlag, false);
        }
        return cachedLoadedFlag;
    }

    public static boolean isPrefKeyOneEnabled() {
        return SpUtils.getBoolean(prefKeyOne, false);
    }

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }


    /**
     * Updates memory and storage together, so getCachedValue returns the new value at once.
     */
    public static void setCachedValue(String cachedValue) {
        PreferenceConfig.cachedValue = cachedValue;
        SpUtils.putString(prefKeyValue, cachedValue);
    }

    public static void setPrefBEnabled(boolean prefBEnabled) {
        SpUtils.putBoolean(prefKeyFlagB, prefBEnabled);
    }

    public static void setToggleFlag(boolean toggleFlag) {
        PreferenceConfig.toggleFlag = toggleFlag;
    }

    public static void setPrefKeyOneEnabled(boolean enabled) {
        SpUtils.putBoolean(prefKeyOne, enabled);
    }

    /**
     * After any call, isConfigLoaded reports true for the rest of the process, whichever value was
     * passed.
     */
    public static void setFeatureEnabled(boolean enabled) {
        PreferenceConfig.featureEnabled = enabled;
        PreferenceConfig.configLoaded = true;
    }

    public static void setPrefFlagEnabled(boolean enabled) {
        // The cache is set before storage, so isPrefFlagEnabled reflects the new value right away,
        // including false, which then makes it re-read storage.
        PreferenceConfig.cachedLoadedFlag = enabled;
        SpUtils.putBoolean(prefKeyFlag, enabled);
    }

}
