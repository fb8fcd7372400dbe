/*
 * Runs a guide step gated by a shared Config. start() checks that the config is not blocked, is
 * active and has a trigger state, then asks the subclass through isReadyToRun whether to arm the
 * countdown held in scheduler. The countdown is a TimeoutTimer that receives this task as its
 * listener. resume() acts only once that countdown reports time up, and then finishes the task
 * through stop(), which reports a statistics event, records the trigger under getTaskName() and
 * clears the active flag so later start() calls return early.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 引导任务基类
 *
 */
abstract class AbstractGuideTask implements GuideScheduler, TimeoutListener {

    /**
     * Log tag shared by the guide tasks: the service tag followed by a looked-up suffix.
     */
    static final String LOG_TAG = InsideGuideService.TAG + TextHelper.lookupText("");

    private final Config config;

    private final CountdownController scheduler;

    protected AbstractGuideTask(@NonNull Config config) {
        this.config = config;
        // The timer is built with this task as its TimeoutListener, and start(), resume() and
        // cancel() all use this one instance.
        this.scheduler = new TimeoutTimer(this);
    }

    @Override
    public void start() {
        if (config.isBlocked()) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            return;
        }

        if (!config.isActive()) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            return;

        }

        TriggerState trigger = config.getTriggerState();
        if (trigger == null) {
            return;
        }

        if (isReadyToRun(trigger)) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            scheduler.start();
        }
    }

    @Override
    public void stop() {
        if (config.isBlocked()) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            return;
        }

        // The event is sent before the active check, so a stop on an already inactive task is
        // still reported; only a blocked config skips it.
        StatisticsEventBuilder.create()
                .withLabel(TextHelper.lookupText(""))
                .withCategory(getTaskName())
                .withStringValue(InsideGuideManager.getInstance(AdCacheHelper.getAppContext()).getCurrentPackageName())
                .send();

        if (!config.isActive()) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            return;
        }

        LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
        TriggerState trigger = config.getTriggerState();
        if (trigger != null) {
            trigger.recordTrigger(getTaskName());
        }
        config.setActive(false);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public long getDelayMillis() {
        // A missing trigger state gives no delay; otherwise seconds become milliseconds, e.g. 3
        // seconds gives 3000.
        TriggerState trigger = config.getTriggerState();
        // 秒转毫秒
        return trigger == null ? 0 : trigger.getDelaySeconds() * 1000;
    }

    @Override
    public void release() {

    }

    @Override
    public void resume() {
        // Until the countdown has run out, resume only logs and returns.
        if (!scheduler.isTimeUp()) {
            LogUtils.logd(LOG_TAG, getTaskName() + TextHelper.lookupText(""));
            return;
        }

        TriggerState trigger = config.getTriggerState();
        if (trigger == null) {
            return;
        }

        if (isReadyToRun(trigger)) {
            stop();
        }
    }

    @Override
    public void cancel() {
        scheduler.cancel();
    }

    protected abstract boolean isReadyToRun(AdConfig triggerState);

    protected abstract String getTaskName();


}
