/*
 * Holds one shared FrequencyLimiter and one FailureLimiter, and forwards every report,
 * configuration and log call to both, in that order.
 */
package unnamed;

import java.util.List;

/**
 * 广告请求的拦截链：两个限流器依次判断、记录加载结果和展示
 */
public final class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    private final FrequencyLimiter frequencyLimiter = new FrequencyLimiter();
    private final FailureLimiter failureLimiter = new FailureLimiter();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEventWithExtra(String event, String sub, String extra, int delayedSeconds, String info) {
        frequencyLimiter.report(event, sub, extra, delayedSeconds, info);
        failureLimiter.report(event, sub, extra, delayedSeconds, info);
    }

    /** 0 放行，否则为拦截码 */
    public int queryEventCount(String eventId, String subId, String extra, boolean deleted, boolean mustExist) {
        int code = frequencyLimiter.track(eventId, subId, extra, deleted, mustExist);
        // Example: a frequency code of 3 is returned as is and the failure limiter is never asked;
        // only a 0 falls through to it.
        return code != 0 ? code : failureLimiter.track(eventId, subId, extra, deleted, mustExist);
    }

    /** 限流配置：时间窗口（秒）、窗口内最多次数、拦截百分比和白名单 */
    public void logEventList(int eventId, int subId, int extra, List<String> events) {
        // The first two ints configure the frequency limiter. The third, together with the list,
        // becomes the failure limiter's block percentage and white list.
        frequencyLimiter.configure(eventId, subId);
        failureLimiter.setConfig(extra, events);
    }

    public void logSimpleEvent(String event, String sub, String info) {
        frequencyLimiter.log(event, sub, info);
        failureLimiter.log(event, sub, info);
    }
}
