/*
 * Fetches an ad configuration over the network and turns the JSON reply into an AdConfig holding
 * scalar settings, flags and a list of AdConfigItem entries. requestConfig stores the caller's
 * listener and sends a GET through the base controller's request builder to a URL built from a
 * looked-up path. A successful reply goes through parseResponse before reaching the listener. A
 * failed request hands the same listener null, so callers must treat null as having no
 * configuration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdConfigRequest extends BaseNetController {

    private static final String TAG = TextHelper.lookupText("");

    /**
     * Read when a reply arrives, not when the request is sent, so a newer requestConfig call
     * replaces it and also receives replies to earlier requests.
     */
    private Response.Listener<AdConfig> listener;

    AdConfigRequest(Context context) {
        super(context);
    }

    /**
     * Each scalar falls back to a default when its key is missing or not convertible, e.g. a reply
     * with none of the numeric keys gives timeoutSeconds 30, cacheSeconds 3600 and retryCount 5,
     * with every flag false.
     */
    @NonNull
    AdConfig parseResponse(@NonNull JSONObject response) {
        LogUtils.logd(TAG, response.toString());

        AdConfig res = new AdConfig();

        res.enabled = response.optBoolean(TextHelper.lookupText(""), false);
        res.timeoutSeconds = response.optInt(TextHelper.lookupText(""), 30);
        res.cacheSeconds = response.optInt(TextHelper.lookupText(""), 3600);
        res.retryCount = response.optInt(TextHelper.lookupText(""), 5);
        // flags
        res.flagE = response.optBoolean(TextHelper.lookupText(""), false);
        res.flagG = response.optBoolean(TextHelper.lookupText(""), false);
        res.flagH = response.optBoolean(TextHelper.lookupText(""), false);
        res.flagI = response.optBoolean(TextHelper.lookupText(""), false);
        res.flagJ = response.optBoolean(TextHelper.lookupText(""), false);

        // isNull is true both for a missing key and for an explicit JSON null, and either case
        // returns without setting items.
        if (response.isNull(TextHelper.lookupText(""))) {
            return res;
        }

        // optJSONArray yields null when the value is not an array; that case and an empty array
        // also leave items unset.
        JSONArray array = response.optJSONArray(TextHelper.lookupText(""));
        if (array == null || array.length() == 0) {
            return res;
        }

        // Capacity matches the reply, and items keep the reply's order.
        ArrayList<AdConfigItem> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            AdConfigItem item = new AdConfigItem();

            JSONObject obj = array.optJSONObject(i);
            // optString without a fallback returns an empty string for a missing key, so these
            // four fields are never null.
            item.setId(obj.optString(TextHelper.lookupText("")));
            item.setName(obj.optString(TextHelper.lookupText("")));
            item.setType(obj.optString(TextHelper.lookupText("")));
            item.setUrl(obj.optString(TextHelper.lookupText("")));
            // nullable
            item.setTitle(obj.optString(TextHelper.lookupText(""), null));
            item.setSubtitle(obj.optString(TextHelper.lookupText(""), null));
            item.setIcon(obj.optString(TextHelper.lookupText(""), null));

            items.add(item);
        }

        res.items = items;

        return res;
    }

    void requestConfig(Response.Listener<AdConfig> listener) {
        String url = getUrl(TextHelper.lookupText(""));
        JSONObject params = new JSONObject();
        // Assigned before the request is built so the callbacks below can see it.
        this.listener = listener;

        LogUtils.logd(TAG, url);
        requestBuilder().Url(url)
            .Json(params)
            .Success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject res) {
                    // A null reply is dropped without calling the listener, so the caller gets
                    // neither a config nor null.
                    if (res == null) {
                        return;
                    }
                    AdConfig config = parseResponse(res);
                    if (AdConfigRequest.this.listener != null) {
                        AdConfigRequest.this.listener.onResponse(config);
                    }
                }
            })
            .Fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    String msg = volleyError.getMessage();
                    LogUtils.loge(TextHelper.lookupText(""), msg);
                    if (AdConfigRequest.this.listener != null) {
                        // A failure is reported as a null config rather than as an error object.
                        AdConfigRequest.this.listener.onResponse(null);
                    }
                }
            })
            .Method(Request.Method.GET)
            .build()
            .request();
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }
}
