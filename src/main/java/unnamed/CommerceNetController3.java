/*
 * Sends POST requests to the commerce host through the request builder inherited from
 * BaseNetController. Each URL is built by getNewUrl from the host, the function name and one of
 * four fixed paths. Two calls upload data, one as a JSON object of four string fields and one as a
 * JSON array of key-value objects; the other two send no body. Results and errors go straight to
 * the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommerceNetController3 extends BaseNetController {
    /**
     * Path segments are resolved once when the class loads and are reused by every request.
     */
    private static final String PATH_SUBMIT_INFO = TextHelper.lookupText("");
    private static final String PATH_LIST_QUERY = TextHelper.lookupText("");
    private static final String PATH_FETCH_CONFIG = TextHelper.lookupText("");
    private static final String PATH_SUBMIT_ARRAY = TextHelper.lookupText("");

    protected CommerceNetController3(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }

    public void submitFourFields(String first, String second, String third, String fourth,
                                 Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed; the request still goes out with whatever fields were added
        // before it.
        try {
            jsonObject.put(TextHelper.lookupText(""), first);
            jsonObject.put(TextHelper.lookupText(""), second);
            jsonObject.put(TextHelper.lookupText(""), third);
            jsonObject.put(TextHelper.lookupText(""), fourth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getNewUrl(PATH_SUBMIT_INFO)).Json(jsonObject).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void fetchConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // No request body is supplied here; the endpoint is chosen by its path alone.
        requestBuilder().Url(getNewUrl(PATH_FETCH_CONFIG)).Json(null).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void fetchList(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(PATH_LIST_QUERY)).Json(null).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void submitMapEntries(Map<String, String> entryMap,
                                 Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONArray array = new JSONArray();
        // Each map entry becomes one object holding its key and value. Array order follows the
        // map's iteration order, and an empty map sends an empty array.
        for (Map.Entry<String, String> entry : entryMap.entrySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put(TextHelper.lookupText(""), entry.getKey());
                item.put(TextHelper.lookupText(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(item);
        }
        requestBuilder().Url(getNewUrl(PATH_SUBMIT_ARRAY)).JsonArray(array).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    @Override
    protected String getNewUrl(String path) {
        // Every path here is resolved against the commerce host, e.g. PATH_LIST_QUERY is joined
        // after the value from getFunName().
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }
}
