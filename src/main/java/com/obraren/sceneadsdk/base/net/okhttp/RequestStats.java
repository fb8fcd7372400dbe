/*
 * Tracks one request's running time, which can be paused and resumed, plus named timestamps taken
 * from SystemClock.elapsedRealtime. A startTime of -1 means the timer is not running; while it
 * runs, elapsed holds the time accumulated before the current run. Marks keep insertion order, and
 * a repeated name overwrites its time but keeps its original position.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个请求的计时：累计耗时（可暂停）和各个标记的时间点
 */
public class RequestStats {

    private long configValue;
    private long startTime = -1;
    private long elapsed;
    private final Map<String, Long> marks = new LinkedHashMap<>();

    public long getConfigValue() {
        return configValue;
    }

    public void setConfigValue(long configValue) {
        this.configValue = configValue;
    }

    public long getElapsed() {
        // Example: elapsed 200, started at 1000 and now 1500 gives 700; while paused, elapsed is
        // returned as is.
        return startTime < 0 ? elapsed : elapsed + SystemClock.elapsedRealtime() - startTime;
    }

    public Map<String, Long> getMarks() {
        return marks;
    }

    public void startTiming() {
        // Discards any time accumulated earlier, unlike resumeTiming.
        elapsed = 0;
        startTime = SystemClock.elapsedRealtime();
    }

    public void stopTiming() {
        pauseTiming();
    }

    public void resetTiming() {
        elapsed = 0;
        startTime = -1;
    }

    public void pauseTiming() {
        // getElapsed must be read before startTime is cleared, or the current run's time would be
        // lost; pausing twice keeps the same total.
        elapsed = getElapsed();
        startTime = -1;
    }

    public void resumeTiming() {
        // The guard keeps a second resume from restarting the run and dropping its time.
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    private void mark(String name) {
        marks.put(name, SystemClock.elapsedRealtime());
    }

    public void markStart() {
        mark("start");
    }

    public void markEnd() {
        mark("end");
    }

    public void markLap() {
        mark("lap");
    }

    public void markSplit() {
        mark("split");
    }

    public void markPause() {
        mark("pause");
    }

    public void markResume() {
        mark("resume");
    }

    public void markStop() {
        mark("stop");
    }

    public void markReset() {
        mark("reset");
    }

    public void markFlush() {
        mark("flush");
    }

    public void markCommit() {
        mark("commit");
    }

    public void markDone() {
        mark("done");
    }

    public void markFinish() {
        mark("finish");
    }
}
