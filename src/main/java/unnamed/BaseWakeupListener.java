/*
 * Base for FunctionWakeup listeners. The first onWakeup marks the listener woken and sends a
 * statistics event tagged with the subclass's getType. In debug builds it also shows a toast with
 * that type and the app name. Subclasses supply getType and setEnable, and wakeupOther does
 * nothing unless overridden.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

abstract class BaseWakeupListener implements FunctionWakeup.Listener {

    /**
     * Set on wakeup and never cleared in this class, so isWakeup stays true from then on.
     */
    private boolean woken;

    /**
     * Returns silently when AdCoreContext has no Application yet. Any exception while building or
     * sending the event is logged and not rethrown, so reporting never breaks the wakeup callback.
     */
    protected final void reportWakeup(String eventName, String type) {
        Application application = AdCoreContext.getApplication();
        if (application == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(TextHelper.lookupText(""), type);
            StatisticsManager.getIns(application)
                    .doStatistics(eventName, object);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

    @Override
    public void wakeupOther() {
        // 默认不处理
    }

    public boolean isWakeup() {
        return woken;
    }

    @Override
    public void onWakeup() {
        woken = true;
        reportWakeup(TextHelper.lookupText(""), getType());

        Context context = AdCoreContext.getApplication();
        if (AdCoreContext.isDebug() && context != null) {
            ToastUtils.showSingleToast(context, getType() + TextHelper.lookupText(""
                    ) + AppUtils.getAppName(context, context.getPackageName()));
        }
    }

    protected abstract String getType();

    public abstract void setEnable(boolean enable);
}
