/*
 * Saves the time of the last mark in shared preferences and reports whether that time falls on the
 * current calendar day in the default time zone.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

import java.util.Calendar;

/**
 * 记录每天都需要执行的方法的时间戳
 *
 */
public class DailyRecordUtils {

    private static final String prefsName = TextHelper.lookupText("");

    private static final String lastShownKey = TextHelper.lookupText("");

    public static boolean isSavedToday(){
        if (AdCoreContext.getApplication() != null) {
            // A stored value of 0 is the default for a missing key, so "never marked" and "no
            // application" both yield false.
            long lastShownTime = AdCoreContext.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(lastShownKey, 0);
            if(lastShownTime == 0){
                return false;
            }
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastShownTime);
            Calendar cal = Calendar.getInstance();
            // Year and day of year are compared, not elapsed time. A mark at 23:50 checked at
            // 00:10 the next day gives false.
            return cal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)
                    && cal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    public static void markToday(){
        if(AdCoreContext.getApplication() != null) {
            long time = Calendar.getInstance().getTimeInMillis();
            // Does nothing when the application is not yet available; apply writes asynchronously.
            AdCoreContext.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(lastShownKey, time).apply();
        }
    }
}
