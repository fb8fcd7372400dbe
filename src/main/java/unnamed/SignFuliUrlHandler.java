/*
 * Handles a JSON protocol string whose action name matches a looked-up value by calling
 * openSignFuliActivity on ISupportService with an intent carrying a source string, a SceneAdPath
 * and tracking data; it returns true only in that case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class SignFuliUrlHandler extends ChainLaunchHandler {
    @Override
    public boolean handle(Context context, String protocol) {
        try {
            JSONObject jsonObject = new JSONObject(protocol);
            String actionName = jsonObject.optString(TextHelper.lookupText(""));
            if (!TextUtils.isEmpty(actionName) && actionName.equals(TextHelper.lookupText(""))) {
                JSONObject paramsObject = jsonObject.optJSONObject(TextHelper.lookupText(""));
                // Without a params object, source stays null and the path keeps its default
                // fields.
                String source = null;
                SceneAdPath path = new SceneAdPath();
                if (paramsObject != null) {
                    String entrance = paramsObject.optString(TextHelper.lookupText(""));
                    source = paramsObject.optString(TextHelper.lookupText(""));
                    path.setActivityEntrance(entrance);
                    path.setActivitySource(source);
                    // source is reassigned here, so the intent extra carries this value rather
                    // than the one given to setActivitySource.
                    source = paramsObject.optString(TextHelper.lookupText(""));
                }
                Intent intent = new Intent();
                intent.putExtra(TextHelper.lookupText(""), source);
                intent.putExtra(TextHelper.lookupText(""), path);
                LaunchIntentHelper.attachTrackData(intent, paramsObject);
                LaunchIntentHelper.appendExtra(intent, TextHelper.lookupText(""), null);

                ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
