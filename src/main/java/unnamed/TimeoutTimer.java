/*
 * Countdown on the main thread. start posts this runnable with the listener's delay, run marks the
 * time as up and resumes the listener, and cancel removes the pending post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的倒计时，结束后让对象继续
 */
final class TimeoutTimer implements CountdownController, Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeoutListener listener;
    private boolean timeUp;

    TimeoutTimer(TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        timeUp = false;
        // Removing any pending post first means a second start restarts the countdown rather than
        // firing twice.
        handler.removeCallbacks(this);
        handler.postDelayed(this, listener.getDelayMillis());
    }

    @Override
    public void cancel() {
        // Leaves timeUp as it is, so a cancel after the countdown ends still reports true.
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isTimeUp() {
        return timeUp;
    }

    @Override
    public void run() {
        timeUp = true;
        listener.resume();
    }
}
