/*
 * Sends JSON POST requests to paths under the NetSeverUtils.getHostSdkYingzhong host and the
 * looked-up function name. reportCount and reportEvent only log the outcome. requestUserAgent
 * passes the caller's listeners straight to the request. In all three, an exception while building
 * the request is printed and swallowed, so the caller gets no signal.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ReportController extends BaseNetController {
    public ReportController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }

    @Override
    protected String getUrl(String fun) {
        // The URL is built from the host, getFunName() and the path segment passed in by each
        // request method.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), fun);
    }

    /**
     * Fire-and-forget: the count goes under one looked-up key, and success or failure is only
     * logged.
     */
    public void reportCount(int count) {
        String url = getUrl(TextHelper.lookupText(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextHelper.lookupText(""), count);
            requestBuilder().Url(url).Json(jsonObject).Success(response -> {
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
            }).Fail(error -> {
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage());
            }).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both event and msg are sent in the body. msg is also concatenated into the success log, so a
     * null shows up there as the text null.
     */
    public void reportEvent(int event, String msg) {
        String url = getUrl(TextHelper.lookupText(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextHelper.lookupText(""), event);
            jsonObject.put(TextHelper.lookupText(""), msg);
            requestBuilder().Url(url).Json(jsonObject).Success(response -> {
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + event + TextHelper.lookupText("") + msg + TextHelper.lookupText(""));
            }).Fail(error -> {
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("") + error.getMessage());
            }).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each user agent is URL-encoded and added only when it is non-empty. If both are empty, an
     * empty JSON object is still posted.
     */
    public void requestUserAgent(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextHelper.lookupText(""));
        try {
            JSONObject jsonObject = new JSONObject();
            String webUserAgent = Machine.getUserAgentWeb();
            String httpUserAgent = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUserAgent)) {
                // The single-argument URLEncoder.encode uses the platform default charset.
                jsonObject.put(TextHelper.lookupText(""), URLEncoder.encode(webUserAgent));
            }
            if (!TextUtils.isEmpty(httpUserAgent)) {
                jsonObject.put(TextHelper.lookupText(""), URLEncoder.encode(httpUserAgent));
            }

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // When this path is taken, neither listener nor errorListener is ever called.
            e.printStackTrace();
        }
    }
}
