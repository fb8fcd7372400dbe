/*
 * Keeps one process-wide map from ad position id to AdSourceIDConfig, filled by
 * AdSourceConfigLoader.load() in init and read through getConfig or getConfigs. init must run
 * before getInstance, which throws IllegalStateException while no instance exists; reset clears
 * the current map and then reloads it through init.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import static com.quavafen.template.TextHelper.lookupText;

/**
 * 广告id配置文件管理类
 */
public class AdSourceConfigManager {

    public final static String TAG = lookupText("");
    private static AdSourceConfigManager instance;

    /**
     * Replaced as a whole on every init with the loader's map, not merged, so entries missing from
     * a reload disappear.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs;

    private AdSourceConfigManager() {
        adSourceConfigs = new HashMap<>();
    }

    public static AdSourceConfigManager getInstance() {
        // No lazy creation here: a caller that arrives before init gets an exception rather than
        // an empty manager.
        if (instance == null) {
            throw new IllegalStateException(lookupText(""));
        }
        return instance;
    }

    public static void init() {
        // Passes a null Context; init never reads its Context, so both overloads behave the same.
        init(null);
    }
    /**
     * 加载广告id配置，并在内存中缓存
     *
     * @param context 上下文
     */
    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Reassigned even when the instance already exists, so a second init refreshes the cached
        // configs.
        instance.adSourceConfigs = AdSourceConfigLoader.load();
        LogUtils.logd(TAG, lookupText("") + instance.adSourceConfigs.toString());
    }

    public static void reset() {
        if (instance != null) {
            // Empties the old map before init swaps in a new one, so a map obtained earlier from
            // getConfigs is emptied too.
            instance.adSourceConfigs.clear();
        }
        init();
    }

    /**
     * 根据广告位id获取广告配置
     *
     * @param adId 广告位id
     * @return 广告配置
     */
    @Nullable
    public AdSourceIDConfig getConfig(String adId) {
        if (adSourceConfigs == null) {
            return null;
        }

        if (!adSourceConfigs.containsKey(adId)) {
            return null;
        }
        return adSourceConfigs.get(adId);
    }

    /**
     * 返回所有广告id配置的map
     *
     * @return 所有广告id配置的map
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        // On null this returns a fresh empty map that is not stored; otherwise it returns the live
        // map, so changes a caller makes to it show up in later getConfig lookups.
        return adSourceConfigs == null ? new HashMap<>() : adSourceConfigs;
    }
}
