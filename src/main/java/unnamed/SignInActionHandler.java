/*
 * Handles a launch request whose data is a JSON string. When a key field equals the expected
 * decoded value and a nested task object is present, the task's JSON text becomes the sign-in page
 * data. Two of the task's fields form a SceneAdPath, and the support service then shows the
 * sign-in dialog. The method returns true only after that call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class SignInActionHandler extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            String key = jsonObject.optString(TextHelper.decode(""));

            if (!TextUtils.isEmpty(key) &&  key.equals(TextHelper.decode(""))) {

                JSONObject taskObj = jsonObject.optJSONObject(TextHelper.decode(""));
                // A matching key without a task object falls through and returns false.
                if (taskObj != null) {
                    String signInPageData = taskObj.toString();

                    // 广告位信息
                    String platform = taskObj.optString(TextHelper.decode(""));
                    String codeId = taskObj.optString(TextHelper.decode(""));
                    SceneAdPath adPath = new SceneAdPath(platform, codeId);
                    ModuleService.getService(ISupportService.class).showSignInDialog(signInPageData, adPath);
                    return true;
                }
            }

        } catch (Exception e) {
            // Any exception, such as malformed JSON or a failure in the service call, is printed,
            // and the method returns false.
            e.printStackTrace();
        }

        return false;
    }
}
