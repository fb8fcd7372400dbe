/*
 * Static entry points for event logging. Each method fetches the EventLogger instance through
 * getInstance on every call and passes its arguments through unchanged; queryEventCount also
 * returns the logger's count. The facade keeps no state of its own, so callers need no instance.
 */
package unnamed;

import java.util.List;

/**
 * 事件日志门面
 * <p>
 * 调用均转发给 {@link EventLogger}
 * </p>
 */
public class EventLogFacade {

    /**
     * 记录一次事件
     */
    public static void logEventWithExtra(String event, String sub, String extra, int delayedSeconds, String info) {
        EventLogger.getInstance().logEventWithExtra(event, sub, extra, delayedSeconds, info);
    }

    /**
     * 查询事件数量
     */
    public static int queryEventCount(String eventId, String subId, String extra,
                                      boolean deleted, boolean mustExist) {
        // Both boolean flags go to the logger as given; this method adds no filtering.
        return EventLogger.getInstance().queryEventCount(eventId, subId, extra, deleted, mustExist);

    }

    /**
     * 批量记录事件
     */
    public static void logEventList(int eventId, int subId, int extra, List<String> events) {
        EventLogger.getInstance().logEventList(eventId, subId, extra, events);
    }

    /**
     * 记录一次事件
     */
    public static void logSimpleEvent(String event, String sub, String info) {
        EventLogger.getInstance().logSimpleEvent(event, sub, info);
    }
}
