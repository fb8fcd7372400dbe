/*
 * Package-private countdown contract: start, cancel, and ask whether the time ran out.
 */
package unnamed;

/**
 * 倒计时
 */
interface CountdownController {

    void start();

    void cancel();

    boolean isTimeUp();
}
