package unnamed;

class InstantConverter extends BaseConverter implements SizeEstimator, ValueSetter {
    static final InstantConverter INSTANCE = new InstantConverter();

    protected InstantConverter() {
    }

    @Override
    public void setInto(org.joda.time.i readWritablePartial, Object object, org.joda.time.a_2 chronology) {
        org.joda.time.k instant = (org.joda.time.k) object;
        int[] values = org.joda.time.d.e(chronology).get(readWritablePartial, instant.getMillis());
        for (int i = 0; i < values.length; i++) {
            readWritablePartial.setValue(i, values[i]);
        }
    }

    @Override
    public long getInstantMillis(Object object) {
        return ((org.joda.time.k) object).getMillis();
    }

    @Override
    public Class<?> getTargetClass() {
        return org.joda.time.k.class;
    }
}
