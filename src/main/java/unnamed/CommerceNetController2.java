/*
 * Sends commerce requests through the base network controller: it fetches data for a user and an
 * optional tab, and it posts report events. Both build their URL with getUrl, which joins the
 * commerce host, the value from getFunName and a method path. A single shared instance is created
 * lazily through a holder class. Fetch results reach callers only through the listeners passed in;
 * report results are only logged.
 */
package unnamed;

import static com.quavafen.template.TextHelper.lookupText;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.StringNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceNetController2 extends BaseNetController {

    protected CommerceNetController2() {
        super(AdCoreContext.getContext());
    }

    public static CommerceNetController2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void requestCommerceData(String tab, Listener<JSONObject> listener, ErrorListener errorListener) {
        // Uses the preferred id, and falls back to the fallback id when the preferred one is null
        // or empty.
        String userId = TextUtils.isEmpty(AdCoreContext.getPreferredId()) ? AdCoreContext.getFallbackId() : AdCoreContext.getPreferredId();
        // The path is the product id and the user id, each preceded by looked-up text; the tab
        // segment is added only when a tab is given.
        String path = lookupText("") + AdCoreContext.getParams().getPrdid() + lookupText("") + userId;
        if (!TextUtils.isEmpty(tab)) {
            path += lookupText("") + tab;
        }

        StringNetRequest.builder(AdCoreContext.getContext()).Url(getUrl(path)).Success(response -> {
            JSONObject data = null;
            try {
                // Only the object under one key of the body goes to the listener. A missing key or
                // an unparsable body falls through to the error call below.
                data = new JSONObject(response).optJSONObject(lookupText(""));
                if (data != null) {
                    listener.onResponse(data);
                    return;
                }
            } catch (JSONException e) {

            }
            errorListener.onErrorResponse(new VolleyError(lookupText("")));

        }).Fail(error -> errorListener.onErrorResponse(error)).build().request();
    }

    @Override
    protected String getFunName() {
        return lookupText("");
    }

    @Override
    protected String getUrl(String method) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), method);
    }


    public void postReport(String tab, String itemId, String event) {

        // A report goes out as a POST with a JSON body of tab, event and, when not empty, item id.
        // The outcome is only logged and the caller is never told.
        String url = getUrl(lookupText(""));
        try {

            JSONObject object = new JSONObject();
            object.put(lookupText(""), tab);
            if (!TextUtils.isEmpty(itemId)) {
                object.put(lookupText(""), itemId);
            }
            object.put(lookupText(""), event);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(response -> {
                        LogUtils.logd(lookupText(""), lookupText(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(lookupText(""), lookupText("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // Any exception while building or sending the body is printed and swallowed, so no
            // report is sent in that case.
            e.printStackTrace();
        }
    }

    /**
     * The instance is not created until getInstance first touches this holder; class
     * initialization runs the constructor once.
     */
    private static class InstanceHolder {
        private static final CommerceNetController2 INSTANCE = new CommerceNetController2();
    }
}
