/*
 * Guide task that runs only when the given AdConfig is both enabled and allowed; execute calls
 * start directly.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 多条件验证
 */
final class StateValidator extends AbstractGuideTask {
    StateValidator(@NonNull Config config) {
        super(config);
    }

    @Override
    protected boolean isReadyToRun(AdConfig config) {
        // Checks run in order and stop at the first failure, logging which condition failed before
        // returning false.
        if (!config.isEnabled()) {
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("")
            );
            return false;
        }
        if (!config.isAllowed()) {
            LogUtils.logd(LOG_TAG, TextHelper.lookupText("")
            );
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        start();
    }

    @Override
    protected String getTaskName() {
        return TextHelper.lookupText("");
    }
}
