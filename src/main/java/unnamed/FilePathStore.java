/*
 * Persists file paths as one separator-joined string in shared preferences, and stores other
 * values under keys that carry a prefix. getInstance creates a single instance lazily with
 * double-checked locking. The context from the first call backs the preferences; later contexts
 * are not used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.io.File;

public class FilePathStore {

    private static final String LOG_TAG = TextHelper.lookupText("");
    private static final String KEY_PATHS = TextHelper.lookupText("");
    public static final String SEPARATOR = TextHelper.lookupText("");
    private String keyPrefix = TextHelper.lookupText("");

    private SharePrefenceUtils prefs;
    private static FilePathStore instance;

    private FilePathStore(Context context) {
        prefs = new SharePrefenceUtils(context, TextHelper.lookupText(""));
    }

    public static FilePathStore getInstance(Context context) {
        if (instance == null) {
            synchronized (FilePathStore.class) {
                if (instance == null) {
                    instance = new FilePathStore(context);
                }
            }
        }
        return instance;
    }

    private String prefixedKey(String key) {
        return keyPrefix + key;
    }

    public void clear() {
        // Writes an empty string instead of removing the key, so getPaths then returns null.
        prefs.putString(KEY_PATHS, "");
    }

    public String[] getPaths() {
        String serialized = prefs.getString(KEY_PATHS);
        // Paths A and B are stored as A, sep, B, sep; split drops the trailing empty string and
        // returns {A, B}. The separator is treated as a regular expression.
        return !TextUtils.isEmpty(serialized) ? serialized.split(SEPARATOR) : null;
    }

    public int getCount(String key) {
        return prefs.getInt(prefixedKey(key));
    }

    public void addPath(File file) {
        String existing = prefs.getString(KEY_PATHS);
        // No duplicate check is made, so adding the same file twice stores its path twice.
        existing = existing + file.getAbsolutePath() + SEPARATOR;
        prefs.putString(KEY_PATHS, existing);
    }

    public void putValue(String key, String value) {
        prefs.putString(prefixedKey(key), value);
    }
}
