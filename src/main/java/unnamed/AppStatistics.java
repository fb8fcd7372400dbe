/*
 * Static analytics helpers that build JSON property objects and send them either directly to
 * SensorsDataAPI or through SensorsTracker. Three pieces of shared static state drive the derived
 * values. startTime is set by markStart and used by trackDuration. lastEventTime gives the gap
 * between consecutive trackEvent or trackEventWithFlag calls. timerMap pairs start and stop calls
 * in toggleTiming. A persisted flag is read once at class load and then overwritten with false,
 * and timing events report the value that was read.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.template.TextHelper;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.Logger;
import com.obraren.tool.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatistics {

    /**
     * Stays zero until markStart is called, in which case trackDuration reports the milliseconds
     * since the epoch.
     */
    private static long startTime;

    /**
     * Shared by trackEvent and trackEventWithFlag, so each call measures the gap since the last
     * call of either one.
     */
    private static long lastEventTime;

    /**
     * Maps an event name to its start time in milliseconds; an entry exists only between the first
     * and second toggleTiming call for that name.
     */
    private static Map<String, Long> timerMap = new HashMap<>();

    /**
     * Field initializers run before the static block below, so this reads the stored value first
     * (true when absent), and the block then stores false for later reads.
     */
    private static boolean enabled = SpUtils.getBoolean(TextHelper.lookupText(""), true);

    static {
        SpUtils.putBoolean(TextHelper.lookupText(""), false);
    }

    public static void trackClick(String page, String elem, String url) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(TextHelper.lookupText(""), page);
            properties.put(TextHelper.lookupText(""), elem);
            properties.put(TextHelper.lookupText(""), url);
            properties.put(TextHelper.lookupText(""), DailyState.isNewDay());
            SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackShow(String page, String url) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            properties.put(TextHelper.lookupText(""), TextHelper.lookupText(""));
            properties.put(TextHelper.lookupText(""), page);
            properties.put(TextHelper.lookupText(""), DailyState.isNewDay());
            properties.put(TextHelper.lookupText(""), url);
            SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void trackDuration(String type, String eventName) {
     Logger.debug(TextHelper.lookupText(""), type + TextHelper.lookupText("") + eventName + TextHelper.lookupText("") + (System.currentTimeMillis() - startTime) + TextHelper.lookupText(""));
        JSONObject properties = new JSONObject();
        try {
            properties.put(TextHelper.lookupText(""), type);
            properties.put(TextHelper.lookupText(""), eventName);
            // Elapsed milliseconds since markStart; for example, markStart at 1000 and a call at
            // 4500 send 3500.
            properties.put(TextHelper.lookupText(""), (System.currentTimeMillis() - startTime));
            SensorsTracker.track(TextHelper.lookupText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 累加计数后上报
     */
    public static void trackAppLaunch() {
        // The stored count is incremented before reporting, so the first launch reports 1; the
        // reported value is read back from storage, not taken from launchCount + 1.
        int launchCount = SpUtils.getInt(TextHelper.lookupText(""), 0);
        SpUtils.putInt(TextHelper.lookupText(""), launchCount + 1);

        JSONObject json = new JSONObject();
        try {
            json.put(TextHelper.lookupText(""), SpUtils.getInt(TextHelper.lookupText(""), 0));
            json.put(TextHelper.lookupText(""), PreferenceConfig.isPrefFlagEnabled());
            SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), json);
            Logger.info(TextHelper.lookupText(""), TextHelper.lookupText("") + SpUtils.getInt(TextHelper.lookupText(""), 0) + TextHelper.lookupText("") + PreferenceConfig.isPrefFlagEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String s) {
        JSONObject json = new JSONObject();

        try {
            long time = 0;
            if (lastEventTime > 0) {
                // The gap is in whole seconds, truncated, so 2999 ms gives 2; the first call ever
                // sends 0 because lastEventTime is still 0.
                time = (System.currentTimeMillis() - lastEventTime) / 1000;
            }
            lastEventTime = System.currentTimeMillis();
            json.put(TextHelper.lookupText(""), s);
            json.put(TextHelper.lookupText(""), time);
            SensorsTracker.track(TextHelper.lookupText(""), json);
            Logger.debug(TextHelper.lookupText(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithFlag(String s, boolean hasCjtj) {
        JSONObject json = new JSONObject();

        try {
            long time = 0;
            if (lastEventTime > 0) {
                // Same gap rule as trackEvent, and it updates the same shared timestamp.
                time = (System.currentTimeMillis() - lastEventTime) / 1000;
            }
            lastEventTime = System.currentTimeMillis();
            json.put(TextHelper.lookupText(""), s);
            json.put(TextHelper.lookupText(""), hasCjtj);
            json.put(TextHelper.lookupText(""), time);
            SensorsTracker.track(TextHelper.lookupText(""), json);
            Logger.debug(TextHelper.lookupText(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void timeEvent(String eventName) {
        // A duration of 0 means nothing is subtracted from the measured interval.
        toggleTiming(eventName, 0);
    }

    public static void toggleTiming(String eventName, long duration) {
        // The first call for a name starts the timer and the second reports and clears it, so
        // calls must come in pairs per name.
        if (timerMap.containsKey(eventName)) {
            // Elapsed time minus duration; for example, start at 1000, stop at 6000 and duration
            // 2000 give 3000, and the result is negative if duration exceeds the elapsed time.
            long delta = System.currentTimeMillis() - timerMap.get(eventName) - duration;
            JSONObject properties = new JSONObject();
            try {
                properties.put(TextHelper.lookupText(""), eventName);
                properties.put(TextHelper.lookupText(""), delta);
                properties.put(TextHelper.lookupText(""), enabled);
                SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), properties);
                Logger.info(TextHelper.lookupText(""), eventName + TextHelper.lookupText("") + delta + TextHelper.lookupText(""));
                // The entry is removed only after a successful report, so a JSON error leaves the
                // timer running and the next call for that name reports again from the same start.
                timerMap.remove(eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            timerMap.put(eventName, System.currentTimeMillis());
        }
    }
}
