/*
 * Stores browsing history as one JSON array string in private preferences, through a single lazily
 * created recorder that holds only the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The browser's history: each titled page, newest last, in the app's preferences.
 */
public class BrowserHistoryRecorder {

    public static final String PREFS = "browser_history";
    public static final String KEY = "pages";
    private static BrowserHistoryRecorder instance;
    private final SharedPreferences preferences;

    private BrowserHistoryRecorder(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that racing first calls build one recorder; later calls ignore their context
     * argument.
     */
    public static synchronized BrowserHistoryRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserHistoryRecorder(context);
        }
        return instance;
    }

    public void addHistory(String url, String title) {
        try {
            // Each call reads, appends and rewrites the whole array. A repeated URL is stored
            // again, and stored text that cannot be parsed surfaces as IllegalStateException.
            JSONArray pages = new JSONArray(preferences.getString(KEY, "[]"));
            pages.put(new JSONObject().put("url", url).put("title", title));
            preferences.edit().putString(KEY, pages.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
