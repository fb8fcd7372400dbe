/*
 * A guide task that registers itself on the default EventBus and calls start when an LSEvent with
 * what code 1 arrives; other codes are ignored. isReadyToRun lets the task run only when the
 * config is both enabled and allowed, logging which check failed.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.LSEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.quavafen.template.TextHelper.lookupText;

public final class SceneEventListener extends AbstractGuideTask {


    SceneEventListener(@NonNull Config taskConfig) {
        super(taskConfig);
    }

    @Override
    public void register(Context context) {
        // Until this runs, handleEvent receives nothing; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isReadyToRun(AdConfig config) {
        if (!config.isEnabled()) {
            LogUtils.logd(LOG_TAG, lookupText(""));
            return false;
        }
        if (!config.isAllowed()) {
            LogUtils.logd(LOG_TAG, lookupText(""));
            return false;
        }

        return true;
    }

    /**
     * MAIN thread mode delivers on the UI thread, so start runs there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LSEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                start();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTaskName() {
        return lookupText("");
    }
}
