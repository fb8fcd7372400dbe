/*
 * Callback through which the event queue reports a state change as an integer type code.
 */
package unnamed;

/**
 * 事件队列的状态通知
 */
public interface StatusListener {

    void dispatchState(int type);
}
