/*
 * Volley-based controller that fetches the notification data with one GET request and hands the
 * JSON response or the error to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 通知栏数据接口
 */
public class NotificationNetController extends BaseNetController {

    public NotificationNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "";
    }

    public void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both getUrl's argument and getFunName are empty, so the request goes to whatever address
        // the base controller builds from empty parts.
        requestBuilder().Url(getUrl("")).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
    }
}
