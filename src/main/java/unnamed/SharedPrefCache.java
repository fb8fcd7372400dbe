/*
 * Lazily created single instance that reads and writes one string value in a SharePrefenceUtils
 * store. Each write is logged with the value appended.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * 本地缓存管理类
 */
public class SharedPrefCache {

    public static final String TAG = TextHelper.lookupText("");

    private SharePrefenceUtils prefs;
    private static SharedPrefCache instance;

    private SharedPrefCache(Context context) {
        // The store name is looked up through TextHelper when the instance is first built.
        prefs = new SharePrefenceUtils(context, TextHelper.lookupText(""));
    }

    public static SharedPrefCache getInstance(Context context) {
        // Later calls return the first instance and ignore the context they pass.
        if (instance == null) instance = new SharedPrefCache(context);
        return instance;
    }

    public String getCachedValue() {
        return prefs.getString(TextHelper.lookupText(""));
    }

    public void putCachedValue(String value) {
        LogUtils.logi(TextHelper.lookupText(""), TextHelper.lookupText("") + value);
        prefs.putString(TextHelper.lookupText(""), value);
    }



}
