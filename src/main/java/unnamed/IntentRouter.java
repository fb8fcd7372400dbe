/*
 * Handles a click link by parsing it as JSON and checking that a looked-up key holds the expected
 * value and that a tracking object is present. It copies many fields of that object into Intent
 * extras and starts an activity. The target is a styled web view when the type field is 1, the
 * push module's detail page when a class-name field matches a looked-up value, and the common web
 * view otherwise. It returns true only after startActivity is called. A rejected link or any
 * thrown exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.statistics.StatisticsHelper;

import org.json.JSONObject;

/**
 * 跳转意图路由处理器
 */
public class IntentRouter extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String clickLink) {
        try {
            // A link that is not a JSON object throws here, and the catch below turns that into
            // false.
            JSONObject jsonObject = new JSONObject(clickLink);
            String trackDataKey = jsonObject.optString(TextHelper.lookupText(""));
            JSONObject trackJson = jsonObject.optJSONObject(TextHelper.lookupText(""));
            // All three conditions must hold; otherwise the link is left for other handling by
            // returning false.
            if (TextUtils.isEmpty(trackDataKey) || !trackDataKey.equals(TextHelper.lookupText("")) || trackJson == null) {
                return false;
            }

            Intent intent = new Intent();
            // optInt gives 0 when the field is missing, which takes the else branch below.
            int type = trackJson.optInt(TextHelper.lookupText(""));
            intent.putExtra(TextHelper.lookupText(""), type);
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            String moduleId = trackJson.optString(TextHelper.lookupText(""));
            intent.putExtra(TextHelper.lookupText(""), moduleId);
            // Boolean extras use the default written beside each key when the field is missing,
            // and string extras become an empty string.
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), true));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), true));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), false));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), true));
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText(""), true));
            // Head and tail are stored as separate extras and also combined into a SceneAdPath to
            // derive the page position.
            String sceneAdPathHead = trackJson.optString(TextHelper.lookupText(""));
            String sceneAdPathTail = trackJson.optString(TextHelper.lookupText(""));
            intent.putExtra(TextHelper.lookupText(""), sceneAdPathHead);
            intent.putExtra(TextHelper.lookupText(""), sceneAdPathTail);

            String pagePosition = StatisticsHelper.getPagePosition(moduleId, new SceneAdPath(sceneAdPathHead, sceneAdPathTail));
            intent.putExtra(TextHelper.lookupText(""), pagePosition);
            // Needed for startActivity to work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Without a fallback, optBoolean gives false for a missing field.
            intent.putExtra(TextHelper.lookupText(""), trackJson.optBoolean(TextHelper.lookupText("")));
            // 透传源数据
            LaunchIntentHelper.attachTrackData(intent, trackJson);
            LaunchIntentHelper.appendExtra(intent, TextHelper.lookupText(""), moduleId);

            if (type == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                // These two extras are fixed to false for the styled web view, whatever the
                // tracking object holds.
                intent.putExtra(TextHelper.lookupText(""), false);
                intent.putExtra(TextHelper.lookupText(""), false);
            } else {
                String className = trackJson.optString(TextHelper.lookupText(""));
                // Putting the constant first keeps the comparison independent of className's
                // value.
                if (TextHelper.lookupText("").equals(className)) {
                    intent.putExtra(TextHelper.lookupText(""), trackJson.optString(TextHelper.lookupText("")));
                    // The detail activity class comes from the push module service, and an extra
                    // string field is passed along.
                    IJPushService jPushService = ModuleService.getService(IJPushService.class);
                    intent.setClass(context, jPushService.getDetailActivity());
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
            }

            // Failures here, such as no matching activity, are caught below and reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
