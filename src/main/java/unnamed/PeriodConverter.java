/*
 * Joda-Time converter contract: gives an object's PeriodType and writes the object into a period.
 */
package unnamed;

import org.joda.time.PeriodType;

public interface PeriodConverter extends TargetClassProvider {

    PeriodType getPeriodType(Object object);  

    void setInto(org.joda.time.ReadWritablePeriod period, Object object, org.joda.time.Chronology chrono);  

}
