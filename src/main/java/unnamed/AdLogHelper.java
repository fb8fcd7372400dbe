/*
 * Static entry points for error and event logging that take a listener tag and a message; their
 * bodies do nothing with either.
 */
package unnamed;

public final class AdLogHelper {

    /**
     * 错误日志
     */
    public static void logError(PluginReceiverRegistrar.SchemeListener tag, String msg) {
        //暂不处理
    }


    /**
     * 事件日志
     */
    public static void logEvent(PluginReceiverRegistrar.SchemeListener tag, String msg) {
        //暂不处理
    }
}
