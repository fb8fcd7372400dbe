package unnamed;

import org.joda.time.PeriodType;
import org.joda.time.ReadablePeriod;

class PeriodConverter extends BaseConverter implements PeriodConverter2 {
    static final PeriodConverter INSTANCE = new PeriodConverter();

    protected PeriodConverter() {
    }

    @Override
    public PeriodType getPeriodType(Object object) {
        return ((ReadablePeriod) object).getPeriodType();
    }

    @Override
    public void setInto(org.joda.time.ReadWritablePeriod writablePeriod, Object object, org.joda.time.Chronology chrono) {
        writablePeriod.setPeriod((ReadablePeriod) object);
    }

    @Override
    public Class<?> getTargetClass() {
        return ReadablePeriod.class;
    }
}
