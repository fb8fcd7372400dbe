/*
 * Keeps process-wide static flags for shown and loaded state and a channel string, all in memory
 * only. A day-of-year value is persisted through SpUtils, where saveToday writes it and isNewDay
 * compares it with the current one.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.tool.utils.SpUtils;

import java.util.Calendar;

public class DailyState {

    private static final String DAY_KEY = TextHelper.decode("");

    private static boolean shown;

    private static boolean loaded;

    private static String channel;


    public static String getChannel() {
        return channel;
    }

    public static boolean isShown() {
        return shown;
    }

    public static boolean isNewDay() {
        // A missing value reads as 0, and no real day-of-year is 0, so the first check reports a
        // new day. The year is ignored, so a value saved on day 40 matches day 40 of the next
        // year.
        int day = SpUtils.getInt(DAY_KEY, 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return day != today;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void saveToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        SpUtils.putInt(DAY_KEY, today);
    }

    public static void setLoaded(boolean loaded) {
        DailyState.loaded = loaded;
    }

    public static void setShown(boolean shown) {
        DailyState.shown = shown;
    }

    public static void setChannel(String channel) {
        DailyState.channel = channel;
    }
}
