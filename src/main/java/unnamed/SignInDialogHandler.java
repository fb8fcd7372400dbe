/*
 * Parses the data string as JSON, and when its type field equals one expected value and a content
 * object is present, binds content to QzxSignInDialogBean, builds a SceneAdPath from two string
 * fields of content and shows the sign-in dialog. It returns true only after showing the dialog;
 * malformed JSON, another type, missing content or any thrown exception all give false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

import static com.quavafen.template.TextHelper.lookupText;

public class SignInDialogHandler extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString(lookupText(""));
            JSONObject content = jsonObject.optJSONObject(lookupText(""));
            // optString yields an empty string for a missing key, so the isEmpty check rejects an
            // absent type before the comparison.
            if (!TextUtils.isEmpty(type) && type.equals(lookupText("")) && content != null) {
                QzxSignInDialogBean qzxSignInDialogBean = JSON.parseObject(content.toString(), QzxSignInDialogBean.class);
                // Missing path or source fields come back as empty strings, so the SceneAdPath is
                // still built.
                String rewardAdPath = content.optString(lookupText(""));
                String rewardAdSource = content.optString(lookupText(""));
                SceneAdPath adPath = new SceneAdPath(rewardAdPath, rewardAdSource);
                AdCoreContext.showSignInDialog(qzxSignInDialogBean, adPath);
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
