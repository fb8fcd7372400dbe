/*
 * Checks small helpers one at a time under Robolectric, using fixed inputs and known outputs. The
 * helpers are the Joda-Time converters, locale-aware date formatting, char and byte conversion,
 * and colour blending and hex decoding. Also covered are the clipboard, time-stamp checks, a
 * height animation, a countdown text renderer and a fastjson field filter.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsBean;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ConvertersAndUtilsTest {

    @Test
    public void jodaConvertersGiveChronologyMillisAndPeriods() {
        // A calendar that has just been built keeps the default Gregorian cutover, so the
        // converter maps it to the mixed GJ chronology in the calendar's zone.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
        DateTimeZone tokyo = DateTimeZone.forID("Asia/Tokyo");
        CalendarChronologyConverter calendars = CalendarChronologyConverter.INSTANCE;
        assertEquals(GJChronology.getInstance(tokyo), calendars.getChronologyOf(cal, null));
        assertEquals(cal.getTimeInMillis(), calendars.getInstantMillis(cal, null));
        // When the cutover is moved to the earliest possible date, every date counts as Gregorian.
        // When it is moved to the latest possible date, every date counts as Julian.
        cal.setGregorianChange(new Date(Long.MIN_VALUE));
        assertEquals(GregorianChronology.getInstance(tokyo), calendars.getChronologyOf(cal, null));
        cal.setGregorianChange(new Date(Long.MAX_VALUE));
        assertEquals(JulianChronology.getInstance(tokyo), calendars.getChronologyOf(cal, null));

        // 23:00 UTC on 2024-02-29 is 08:00 on 2024-03-01 in Tokyo (UTC+9). So the values filled in
        // for a LocalDate (year, month, day) in the Tokyo chronology are 2024, 3, 1.
        DateTime instant = new DateTime(2024, 2, 29, 23, 0, DateTimeZone.UTC);
        assertEquals(tokyo, ReadableInstantConverter.INSTANCE.getChronology(instant, tokyo).getZone());
        assertArrayEquals(new int[]{2024, 3, 1}, ReadableInstantConverter.INSTANCE.getPartialValues(
                new LocalDate(), instant, ISOChronology.getInstance(tokyo)));

        MutablePeriod period = new MutablePeriod();
        // Ninety minutes in the UTC ISO chronology split into 1 hour and 30 minutes. The `Period`
        // constructor takes hours, minutes, seconds and millis, in that order.
        ReadableDurationConverter.INSTANCE.setInto(period, Duration.standardMinutes(90), ISOChronology.getInstanceUTC());
        assertEquals(new Period(1, 30, 0, 0), period.toPeriod());
        // `setInto` replaces the period's fields rather than adding to them: the earlier 1h30 is
        // gone and only 3 days remain. A null chronology is also accepted.
        ReadablePeriodConverter.INSTANCE.setInto(period, Period.days(3), null);
        assertEquals(Period.days(3), period.toPeriod());
    }

    @Test
    public void dateFormatKeepsEachLocale() {
        Date date = new Date(0);
        // The same instant is formatted with the US locale and then the German locale. Each result
        // must equal `SimpleDateFormat`'s output for that locale, so a second call cannot return
        // the first locale's day name.
        assertEquals(new SimpleDateFormat("EEEE", Locale.US).format(date),
                DateFormatUtils.formatWithPatternLocale(date, "EEEE", Locale.US));
        assertEquals(new SimpleDateFormat("EEEE", Locale.GERMAN).format(date),
                DateFormatUtils.formatWithPatternLocale(date, "EEEE", Locale.GERMAN));
    }

    @Test
    public void binaryNumbersKeepTheSixteenBitsOfAChar() throws Exception {
        File file = File.createTempFile("chars", null);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Both bytes of U+4E2D are non-zero, so the round trip through the file checks all
            // sixteen bits.
            BinaryNumbers.writeCharToFile(raf, '\u4E2D');
            raf.seek(0);
            assertEquals('\u4E2D', BinaryNumbers.readCharFromFile(raf));
        }
        // 0x4E2D is 20013. Widening to long and narrowing to short must both keep that bit
        // pattern.
        assertEquals(0x4E2D, BinaryNumbers.unsignedCharToLong('\u4E2D'));
        assertEquals((short) 0x4E2D, BinaryNumbers.charToShort('\u4E2D'));
    }

    @Test
    public void utilitiesComputeTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        // Halfway between black and white gives 127.5 for each colour channel. The expected 0x7F
        // shows the fraction is dropped, and alpha stays 0xFF.
        assertEquals(0xFF7F7F7F, ColorUtils.blend(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Each pair of hex digits is one character: 0x41 is "A" and 0x42 is "B".
        assertEquals("AB", HexUtils.fromHex("4142"));
        ClipboardUtils.setClipboardText(app, "copied");
        assertEquals("copied", ClipboardUtils.getClipboardText(app));
        // A key that has never been saved counts as expired. Saving the current time for it makes
        // it count as fresh.
        assertTrue(ExpiryTracker.isExpired("expiry"));
        ExpiryTracker.saveTime("expiry");
        assertFalse(ExpiryTracker.isExpired("expiry"));
        // The daily record starts out unsaved and counts as saved once today is marked.
        assertFalse(DailyRecordUtils.isSavedToday());
        DailyRecordUtils.markToday();
        assertTrue(DailyRecordUtils.isSavedToday());
        View view = new View(app);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
        AnimationHelper.animateHeight(view, 40, 100, null);
        // Advancing the main looper by a full second lets the height animation run to its end, so
        // the final height is 40.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(40, view.getLayoutParams().height);
        android.widget.TextView countdown = new android.widget.TextView(app);
        // A value of zero keeps the countdown view visible, while a negative value hides it with
        // GONE.
        new NumberTextRenderer(countdown).render(0);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        new NumberTextRenderer(countdown).render(-1);
        assertEquals(View.GONE, countdown.getVisibility());
        JsonFieldFilter filter = new JsonFieldFilter(Bean.class);
        filter.getExcludedFieldNames().add("b");
        // Field `b` is excluded by its JSON name. Field `c`, which has no `@JSONField`, is missing
        // from the output as well, which leaves only "a":1.
        assertEquals("{\"a\":1}", JSON.toJSONString(new Bean(), filter));
    }

    /**
     * Extends `StatisticsBean` so it has the type that the filter and serializer are checked
     * against.
     */
    public static class Bean extends StatisticsBean {
        @JSONField(name = "a")
        public int a = 1;
        @JSONField(name = "b")
        public int b = 2;
        public int c = 3;
    }
}
