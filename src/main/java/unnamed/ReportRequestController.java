/*
 * Sends one JSON POST report holding three campaign values and the web user agent, with its host
 * chosen from the scene-ad service's net mode. The request runs asynchronously through the base
 * controller's builder, and both success and failure only write a log line, so callers get nothing
 * back.
 */
package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportRequestController extends BaseNetController {

    /**
     * Appending a suffix to the service's tag groups these log lines under it.
     */
    private static final String TAG = InsideGuideService.TAG + TextHelper.lookupText("");

    ReportRequestController(Context context) {
        super(context);
    }

    /**
     * Every body key and the path passed to getUrl come from TextHelper lookups, so changing the
     * report format means changing those lookups.
     */
    void postReport(String cpl, String campaignId, String groupId) {
        String url = getUrl(TextHelper.lookupText(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), groupId);
            jsonObject.put(TextHelper.lookupText(""), cpl);
            jsonObject.put(TextHelper.lookupText(""), campaignId);
            jsonObject.put(TextHelper.lookupText(""), Machine.getUserAgentWeb());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POST is set explicitly; the JSON object is the request body.
        requestBuilder().Url(url)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(TAG, TextHelper.lookupText(""));
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(TAG, error.getMessage());
            }
        }).Method(Request.Method.POST)
                .build().request();
    }

    @Override
    protected String getHost() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Net modes 0, 2 and 3 each get their own host; any other value, for example 1, falls
        // through to the last branch.
        if (service.getNetMode() == 0) {
            return TextHelper.lookupText("");
        } else if (service.getNetMode() == 2) {
            return TextHelper.lookupText("");
        } else if (service.getNetMode() == 3) {
            return TextHelper.lookupText("");
        } else {
            return TextHelper.lookupText("");
        }
    }

    @Override
    protected String getFunName() {
        // The function name is the fixed path this controller reports to.
        return TextHelper.lookupText("");
    }
}
