/*
 * Reports ad launch, show, close and error events by event id.
 */
package unnamed;

/**
 * 广告打点上报监听器
 */
public interface AdReportListener {

    void reportLaunch(String eventId);

    void reportShow(String eventId);

    void reportClose(String eventId);

    void reportError(String eventId);

}
