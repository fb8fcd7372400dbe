/*
 * Joda-Time converter singleton that lets a duration object fill a period or give its length in
 * milliseconds.
 */
package unnamed;

class ReadableDurationConverter extends BaseConverter implements DurationConverter, PeriodConverter {
    static final ReadableDurationConverter INSTANCE = new ReadableDurationConverter();

    protected ReadableDurationConverter() {
    }

    @Override
    public void setInto(org.joda.time.ReadWritablePeriod period, Object object, org.joda.time.Chronology chronology) {
        org.joda.time.ReadableDuration duration = (org.joda.time.ReadableDuration) object;
        // The chronology, defaulted by DateTimeUtils when null, splits the duration's millis into
        // one value per field of the period's type. The loop then writes those values back in
        // field order.
        int[] values = org.joda.time.DateTimeUtils.getChronology(chronology).get(period, duration.getMillis());
        for (int i = 0; i < values.length; i++) {
            period.setValue(i, values[i]);
        }
    }

    @Override
    public long getDurationMillis(Object object) {
        return ((org.joda.time.ReadableDuration) object).getMillis();
    }

    @Override
    public Class<?> getTargetClass() {
        return org.joda.time.ReadableDuration.class;
    }
}
