package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

/**
 * Converter for instant objects.
 */
class ReadableInstantConverter extends BaseConverter
        implements ValueConverter, ChronoConverter {

    /** Singleton instance. */
    static final ReadableInstantConverter INSTANCE = new ReadableInstantConverter();

    /**
     * Restricted constructor.
     */
    protected ReadableInstantConverter() {
        super();
    }

    /**
     * Extracts the chronology from an instant object using the chronology
     * from the object.
     * <p>
     * If the chrono specified is non-null it is always returned.
     * 
     * @param object the instant to extract the chronology from
     * @param chrono a chronology to use, which if non-null is used and overrides
     * @return the chronology
     */
    @Override
    public Chronology getChronologyOf(Object object, Chronology chrono) {
        if (chrono != null) {
            return chrono;
        }
        chrono = ((org.joda.time.ReadableInstant) object).getChronology();
        chrono = org.joda.time.DateTimeUtils.getChronology(chrono);
        return chrono;
    }

    /**
     * Extracts the chronology from an instant object using the chronology
     * from the object in combination with the zone.
     * <p>
     * If the instant object chronology is <code>null</code> then
     * {@link org.joda.time.chrono.ISOChronology#getInstance(DateTimeZone)} is used.
     * If the instant object chronology is non-null, and its zone is not the
     * specified zone, the zone is replaced.
     * 
     * @param instant the instant to extract the chronology from
     * @param zone the zone to use
     * @return the chronology, never null
     */
    @Override
    public Chronology getChronology(Object instant, DateTimeZone zone) {
        Chronology chrono = ((org.joda.time.ReadableInstant) instant).getChronology();
        if (chrono == null) {
            chrono = ISOChronology.getInstance(zone);
        } else if (chrono.getZone() != zone) {
            chrono = chrono.withZone(zone);
            if (chrono == null) {
                chrono = ISOChronology.getInstance(zone);
            }
        }
        return chrono;
    }

    /**
     * Extracts the millis from an instant object.
     * 
     * @param object  the instant to extract the millis from
     * @param chrono  the chronology to use, which is ignored here
     * @return the millis of the instant
     */
    @Override
    public long getInstantMillis(Object object, Chronology chrono) {
        return ((org.joda.time.ReadableInstant) object).getMillis();
    }

    /**
     * Returns the supported instant class.
     */
    @Override
    public Class<?> getTargetClass() {
        return org.joda.time.ReadableInstant.class;
    }

}
