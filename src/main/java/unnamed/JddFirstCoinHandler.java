/*
 * Reads a launch parameter given as JSON. When one field equals an expected value, it builds a
 * SceneAdPath from an optional nested object's two string fields and asks the user service to add
 * a first coin for that path. Parse errors are printed and swallowed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class JddFirstCoinHandler extends ChainLaunchHandler {
    @Override
    public boolean handle(Context context, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String jddStr = jsonObject.optString(TextHelper.lookupText(""));
            if (!TextUtils.isEmpty(jddStr) && jddStr.equals(TextHelper.lookupText(""))) {
                JSONObject jsonObjectAdInfo = jsonObject.optJSONObject(TextHelper.lookupText(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (jsonObjectAdInfo != null) {
                    // Missing fields default to "", and an absent nested object leaves the path
                    // unset.
                    sceneAdPath.setActivityEntrance(jsonObjectAdInfo.optString(TextHelper.lookupText(""), ""));
                    sceneAdPath.setActivitySource(jsonObjectAdInfo.optString(TextHelper.lookupText(""), ""));
                }
                ModuleService.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including a handled match.
        return false;
    }
}
