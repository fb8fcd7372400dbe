/*
 * Static facade over the statistics library's tracker. Each public method fixes one event name and
 * forwards its string arguments, in order, to track, which numbers them into a JSON property
 * object. No state is kept, so the methods can be called in any order.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's analytics events: each call tracks the event of its name, with its values as properties value1, value2,
 * and so on, through the library's tracker.
 */
public class SensorsTracker {

    /**
     * As in every two-value event here, the first argument becomes value1 and the second value2.
     */
    public static void trackAlmanacEntry(String value1, String value2) {
        track("AlmanacEntry", value1, value2);
    }

    public static void trackBrowserSearchCk(String value1) {
        track("BrowserSearchCk", value1);
    }

    public static void trackDailyWeather(String value1) {
        track("DailyWeather", value1);
    }

    public static void trackExitApp(String value1, String value2) {
        track("ExitApp", value1, value2);
    }

    public static void trackHomepageEntry(String value1) {
        track("HomepageEntry", value1);
    }

    /**
     * The only event with four values, so the argument order alone decides which becomes value1
     * through value4.
     */
    public static void trackInforDetails(String value1, String value2, String value3, String value4) {
        track("InforDetails", value1, value2, value3, value4);
    }

    public static void trackInforText(String value1) {
        track("InforText", value1);
    }

    public static void trackInstallPage(String value1) {
        track("InstallPage", value1);
    }

    public static void trackLeadPop(String value1) {
        track("LeadPop", value1);
    }

    public static void trackLensPage(String value1) {
        track("LensPage", value1);
    }

    public static void trackLimitPop(String value1) {
        track("LimitPop", value1);
    }

    public static void trackMagnifyingLens(String value1) {
        track("MagnifyingLens", value1);
    }

    public static void trackMemeShare(String value1) {
        track("MemeShare", value1);
    }

    public static void trackNotificationAuthority(String value1) {
        track("NotificationAuthority", value1);
    }

    public static void trackOverlayHidden(String value1) {
        track("OverlayHidden", value1);
    }

    public static void trackPageShow(String value1) {
        track("PageShow", value1);
    }

    public static void trackPhotoPage(String value1) {
        track("PhotoPage", value1);
    }

    public static void trackPopupEvent(String value1) {
        track("PopupEvent", value1);
    }

    public static void trackSearchPage(String value1) {
        track("SearchPage", value1);
    }

    public static void trackShortcutKey(String value1) {
        track("ShortcutKey", value1);
    }

    public static void trackSlideCartoon(String value1) {
        track("SlideCartoon", value1);
    }

    public static void trackSlidingView(String value1) {
        track("SlidingView", value1);
    }

    public static void trackTextPop(String value1) {
        track("TextPop", value1);
    }

    public static void trackTextResizing(String value1) {
        track("TextResizing", value1);
    }

    public static void trackTopNewsLoad(String value1, String value2) {
        track("TopNewsLoad", value1, value2);
    }

    public static void trackTopSearch(String value1) {
        track("TopSearch", value1);
    }

    public static void trackTopSearchDetails(String value1, String value2) {
        track("TopSearchDetails", value1, value2);
    }

    /**
     * Property keys count from 1, not 0. For example, trackInforDetails("a", "b", "c", "d") sends
     * {"value1":"a","value2":"b","value3":"c","value4":"d"}.
     */
    private static void track(String eventName, String... values) {
        JSONObject properties = new JSONObject();
        try {
            // With no values the loop does nothing, and the event still goes out with an empty
            // property object.
            for (int i = 0; i < values.length; i++) {
                properties.put("value" + (i + 1), values[i]);
            }
        } catch (JSONException e) {
            // Turns the checked JSON exception into an unchecked one, so callers need no try
            // block.
            throw new IllegalArgumentException(e);
        }
        // The fully qualified name is needed because this class has the same simple name as the
        // library tracker.
        com.obraren.tool.statistics.SensorsTracker.track(eventName, properties);
    }
}
