package unnamed;

import org.joda.time.PeriodType;
import org.joda.time.ReadablePeriod;

class PeriodConverter extends BaseConverter implements PeriodConverterSpec {
    static final PeriodConverter INSTANCE = new PeriodConverter();

    protected PeriodConverter() {
    }

    @Override
    public PeriodType getPeriodType(Object object) {
        return ((ReadablePeriod) object).getPeriodType();
    }

    @Override
    public void setInto(org.joda.time.i writablePeriod, Object object, org.joda.time.a_2 chrono) {
        writablePeriod.setPeriod((ReadablePeriod) object);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadablePeriod.class;
    }
}
