package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

/**
 * 把对象转换为Chronology及局部时间值的转换器，另见{@link TargetClassProvider}。
 */
public interface ChronoConverter extends TargetClassProvider {

    /**
     * 由给定对象得到Chronology。
     *
     * @param object 要分析的对象
     * @param proto  提供出来的Chronology
     * @return 被扫描解析的Chronology
     */
    Chronology getChronologyOf(Object object, Chronology proto);

    /**
     * 由给定对象和时区得到Chronology。
     *
     * @param object 要分析的对象
     * @param zone   时区
     * @return 被扫描解析的Chronology
     */
    Chronology getChronology(Object object, DateTimeZone zone);

    /**
     * 获取本地时间的值集合
     *
     * @param partial the partial that may be populated
     * @param object  the object to check
     * @param chrono  the chronology to use
     * @return the updated array of values
     */
    int[] getPartialValues(ReadablePartial partial, Object object, Chronology chrono);

    /**
     * 获取本地时间的值集合,需要一个格式转换器
     *
     * @param fieldSource the field source to use
     * @param object      the object to check
     * @param chrono      the chronology to use
     * @param parser      the parser to use
     * @return the updated array of values
     */
    int[] getPartialValuesWithFormatter(ReadablePartial fieldSource, Object object, Chronology chrono, DateTimeFormatter parser);

}
