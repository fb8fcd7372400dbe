/*
 * Joda-Time converter singleton for period objects, which report their own period type and copy
 * themselves into a writable period.
 */
package unnamed;

import org.joda.time.PeriodType;
import org.joda.time.ReadablePeriod;

class ReadablePeriodConverter extends BaseConverter implements PeriodConverter {
    static final ReadablePeriodConverter INSTANCE = new ReadablePeriodConverter();

    protected ReadablePeriodConverter() {
    }

    @Override
    public PeriodType getPeriodType(Object object) {
        return ((ReadablePeriod) object).getPeriodType();
    }

    @Override
    public void setInto(org.joda.time.ReadWritablePeriod writablePeriod, Object object, org.joda.time.Chronology chrono) {
        // The chronology argument is unused, because the source period's values are copied as they
        // are.
        writablePeriod.setPeriod((ReadablePeriod) object);
    }

    @Override
    public Class<?> getTargetClass() {
        return ReadablePeriod.class;
    }
}
