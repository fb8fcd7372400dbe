/*
 * Chain handler that parses a JSON launch string. When its type field matches a fixed value, it
 * launches the URL from the data object, with a SceneAdPath built from two other data fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.utils.common.LaunchUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class ScenePathJsonHandler extends ChainLaunchHandler {
    @Override
    public boolean handle(Context context, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String type = json.optString(TextHelper.lookupText(""));
            // A missing or different type returns false. A matching type returns true even when
            // the data object or URL is absent and nothing is launched.
            if (!TextUtils.isEmpty(type) && type.equals(TextHelper.lookupText(""))) {
                JSONObject dataObj = json.optJSONObject(TextHelper.lookupText(""));
                if (dataObj != null) {
                    String url = dataObj.optString(TextHelper.lookupText(""));
                    String scenePath = dataObj.optString(TextHelper.lookupText(""));
                    String path = dataObj.optString(TextHelper.lookupText(""));
                    if (!TextUtils.isEmpty(url)) {
                        LaunchUtils.launch(context, url, 0, new SceneAdPath(scenePath, path));
                    }
                }
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
