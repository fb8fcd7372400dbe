/*
 * Handles a launch request given as JSON text. When its type field equals one looked-up value, it
 * opens the main activity class named in the AdCoreContext params.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

import org.json.JSONObject;

/**
 * 主界面跳转
 *
 */
public class MainActivityJumpHandler extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString(TextHelper.lookupText(""));
            // A missing type field gives an empty string from optString, so the method falls
            // through to false.
            if (!TextUtils.isEmpty(type) && type.equals(TextHelper.lookupText(""))) {
                if (AdCoreContext.getParams() != null && AdCoreContext.getParams().getMainActivityClass() != null) {
                    Intent mainActivity = new Intent(context, AdCoreContext.getParams().getMainActivityClass());
                    // NEW_TASK lets a context that is not an activity start the activity.
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainActivity);
                }
                // The request counts as handled even when no main activity class is configured.
                // Only another type, or an exception from parsing or launching, gives false.
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
