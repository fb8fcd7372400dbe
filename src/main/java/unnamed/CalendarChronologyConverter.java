/*
 * Adapts java.util.Calendar objects to Joda-Time by reporting their instant in milliseconds and
 * the chronology that matches their calendar system. getChronologyOf returns an explicit
 * chronology unchanged; otherwise it converts the calendar's TimeZone to a DateTimeZone, falling
 * back to the default zone when Joda cannot map it, and lets getChronology pick the calendar
 * system.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;

final class CalendarChronologyConverter
        extends BaseConverter
        implements ChronoConverter, ValueConverter {

    /**
     * Singleton instance 
     */
    static final CalendarChronologyConverter 
            INSTANCE = new CalendarChronologyConverter();

    /**
     * Restricted constructor.
     */
    protected CalendarChronologyConverter() {
        super();
    }

    @Override
    public Chronology
            getChronologyOf(Object object, Chronology chrono) {
        // A supplied chronology wins, and the calendar's own time zone is then ignored.
        if (chrono != null) {
            return chrono;
        }
        // Any object that is not a Calendar fails here with a ClassCastException.
        Calendar cal = (Calendar) object;
        DateTimeZone zone;
        try {
            zone = DateTimeZone.forTimeZone(cal.getTimeZone());
        } catch (IllegalArgumentException ex) {
            zone = DateTimeZone.getDefault();
        }
        return getChronology(cal, zone);
    }

    @Override
    public Chronology
            getChronology(Object object, DateTimeZone zone) {
        // BuddhistCalendar is matched by class name, not by instanceof
        if (object.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(zone);
        } else if (object instanceof GregorianCalendar) {
            // The Gregorian change date in millis: Long.MIN_VALUE means Gregorian rules
            // throughout, Long.MAX_VALUE means Julian throughout, and any other value builds a GJ
            // chronology switching at that instant with 4 as the minimum days in the first week.
            long cutover = ((GregorianCalendar) object).getGregorianChange().getTime();
            if (cutover == Long.MIN_VALUE) {
                return GregorianChronology.getInstance(zone);
            } else if (cutover == Long.MAX_VALUE) {
                return JulianChronology.getInstance(zone);
            } else {
                return GJChronology.getInstance(zone, cutover, 4);
            }
        } else {
            // Calendar kinds other than the two above fall back to ISO.
            return ISOChronology.getInstance(zone);
        }
    }

    @Override
    public long getInstantMillis(Object object, Chronology chrono) {
        // Goes through Date to the epoch millis; the chronology argument plays no part.
        return ((Calendar) object).getTime().getTime();
    }

    @Override
    public Class<?> getTargetClass() {
        // Declares Calendar as the target, so subclasses such as GregorianCalendar are handled
        // too.
        return Calendar.class;
    }

}
