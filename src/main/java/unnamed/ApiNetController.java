/*
 * Sends one POST whose JSON body carries eventKey, sceneId, subId, sourceId and extra, using
 * BaseNetController's request builder. sendQuery returns nothing; the outcome reaches the caller
 * through the Volley success and error listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告服务的事件接口
 */
final class ApiNetController extends BaseNetController {

    ApiNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "";
    }

    void sendQuery(int eventKey, String sceneId, String subId, String sourceId, String extra,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key whose value is null. A null sceneId, subId, sourceId or extra
            // is therefore left out of the body rather than sent as null.
            json.put("eventKey", eventKey).put("sceneId", sceneId).put("subId", subId)
                    .put("sourceId", sourceId).put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl("")).Json(json).Success(listener).Fail(errorListener)
                .Method(Request.Method.POST).build().request();
    }
}
