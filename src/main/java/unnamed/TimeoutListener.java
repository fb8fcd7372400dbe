/*
 * Supplies a countdown's delay in milliseconds and is resumed when that delay runs out.
 */
package unnamed;

/**
 * 倒计时的对象：倒计时的时长，倒计时结束后继续
 */
interface TimeoutListener {

    long getDelayMillis();

    void resume();
}
