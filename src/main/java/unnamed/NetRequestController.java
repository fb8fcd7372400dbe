/*
 * Sends JSON requests through the BaseNetController request builder. Each method resolves its URL
 * with getUrl and passes the caller's Volley success and fail listeners to the built request. The
 * POST and PUT methods send three fields built from plat, scenesType and accessToken, while the
 * GET method sends an empty JSON object. An exception while building or sending is logged and
 * printed but not passed to the fail listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class NetRequestController extends BaseNetController {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String logTag = this.getClass().getSimpleName();

    public NetRequestController(Context context) {
        super(context);
    }

    public void postRequest(int plat, int scenesType, String accessToken, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = this.getUrl(TextHelper.lookupText(""));
        try {
            JSONObject param = new JSONObject();
            param.put(TextHelper.lookupText(""), plat);
            // scenesType is added only when positive; zero or a negative value leaves the field
            // out, whereas putRequest always includes it.
            if (scenesType > 0) param.put(TextHelper.lookupText(""), scenesType);
            param.put(TextHelper.lookupText(""), accessToken);

            this.requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Swallowed here, so the caller gets no callback for this failure.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }


    public void getRequest(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = this.getUrl(TextHelper.lookupText(""));

        try {
            JSONObject param = new JSONObject();

            this.requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    /**
     * Same body as postRequest except that scenesType is always sent and the method is PUT.
     */
    public void putRequest(int plat, int scenesType, String accessToken, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = this.getUrl(TextHelper.lookupText(""));
        try {
            JSONObject param = new JSONObject();
            param.put(TextHelper.lookupText(""), plat);
            param.put(TextHelper.lookupText(""), scenesType);
            param.put(TextHelper.lookupText(""), accessToken);


            this.requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        // Supplies the function name the base controller asks for; the value comes from
        // TextHelper.lookupText, not a literal.
        return TextHelper.lookupText("");
    }
}
