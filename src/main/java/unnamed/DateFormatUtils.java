/*
 * Formats dates and millisecond timestamps through SimpleDateFormat instances that are cached per
 * pattern and locale, with one instance per thread held in a ThreadLocal. The public format
 * methods replace an empty pattern with DEFAULT_PATTERN and pass the default locale when none is
 * given, then get their formatter from getFormatter. A null formatter or an
 * IllegalArgumentException from formatting yields an empty string. The two comparison methods
 * parse a looked-up date text with the default pattern and compare it with the time they are
 * given.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.TextHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    public static final String DATE_PATTERN = TextHelper.lookupText("");
    public static final String DEFAULT_PATTERN = TextHelper.lookupText("");

    /**
     * Keyed by the pattern joined with the locale's string form, e.g. "yyyy" with Locale.US gives
     * "yyyyen_US", and a null locale adds "null". It is read and written only inside the
     * synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String formatDefault(Date date) {
        return formatWithPattern(date, DEFAULT_PATTERN);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return formatWithPatternLocale(date, pattern, Locale.getDefault());
    }

    public static String formatWithPatternLocale(Date date, String pattern, Locale locale) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects
        // DEFAULT_PATTERN.
        String usePattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = getFormatter(usePattern, locale);
        if (format == null) return result;
        try {
            // An IllegalArgumentException from format is swallowed, and the method returns the
            // empty string set above.
            result = format.format(date);
        } catch (IllegalArgumentException ignore) {
        }
        return result;
    }

    public static String formatWithLocale(Date date, Locale locale) {
        return formatWithPatternLocale(date, DEFAULT_PATTERN, locale);
    }

    public static String formatMillis(long dateMills, String pattern) {
        String usePattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = getFormatter(usePattern, Locale.getDefault());
        if (format == null) return result;
        try {
            // A long goes through Format.format(Object), which treats a Number as milliseconds
            // since the epoch.
            result = format.format(dateMills);
        } catch (IllegalArgumentException ignore) {
        }
        return result;
    }

    /**
     * Each thread's first get() makes its own SimpleDateFormat, so threads never share an
     * instance. A new ThreadLocal is cached only if the calling thread built a formatter. If the
     * constructor throws, for example on an invalid pattern, nothing is cached, null is returned,
     * and the next call tries again.
     */
    private static synchronized SimpleDateFormat getFormatter(String pattern, Locale locale) {
        ThreadLocal<SimpleDateFormat> formatterRef = formatCache.get(pattern + locale);
        if (null == formatterRef) {
            formatterRef = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat sdf = null;
                    try {
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception ignored) {
                    }
                    return sdf;
                }
            };
            // This get() also creates the current thread's formatter, so the get() in the return
            // reuses it.
            if (null != formatterRef.get()) {
                formatCache.put(pattern + locale, formatterRef);
            }
        }
        return formatterRef.get();
    }

    public static boolean isBeforeMillis(long millis) {
        try {
            SimpleDateFormat formatter = getFormatter(DEFAULT_PATTERN, Locale.getDefault());
            Date date = formatter.parse(TextHelper.lookupText(""));
            if(date == null) {
                return false;
            }
            // True only when the parsed instant is strictly earlier than millis. A ParseException
            // gives false.
            return date.getTime() < millis;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isAfterDefaultDate(Date date) {
        try {
            // Compares against a date text looked up the same way as in isBeforeMillis. It is true
            // only when date is strictly after it, and false on a ParseException.
            return date.after(getFormatter(DEFAULT_PATTERN, Locale.getDefault()).parse(TextHelper.lookupText("")));
        } catch (ParseException e) {
            return false;
        }
    }

}
