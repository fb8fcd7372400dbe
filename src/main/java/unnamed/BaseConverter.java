/*
 * getPartialValues casts this to ValueConverter to get the instant's millis. A subclass must
 * therefore also implement ValueConverter, or the call throws a ClassCastException. The formatter
 * variant ignores its parser and delegates to getPartialValues.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.PeriodType;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

/**
 * 转换器基类：由对象的毫秒值得到局部时间的值，周期类型默认为标准类型。
 */
abstract class BaseConverter implements TargetClassProvider {

    public int[] getPartialValues(ReadablePartial partial, Object object, Chronology chrono) {
        // Chronology.get splits the instant into one value per field of the partial; for example,
        // a year-month-day partial yields three ints.
        return chrono.get(partial, ((ValueConverter) this).getInstantMillis(object, chrono));
    }

    public int[] getPartialValuesWithFormatter(ReadablePartial partial, Object object, Chronology chrono, DateTimeFormatter parser) {
        return getPartialValues(partial, object, chrono);
    }

    public PeriodType getPeriodType(Object object) {
        return PeriodType.standard();
    }
}
