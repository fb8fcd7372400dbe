/*
 * Sends GET requests with an empty JSON body to a path under this controller's function name,
 * passing the listeners straight through to the request builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class SimpleNetController extends BaseNetController {

    protected SimpleNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }


    protected void requestJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // A fixed prefix from TextHelper is joined to the given path before getUrl builds the full
        // address.
        String completeUrl = getUrl(TextHelper.lookupText("") + url);
        JSONObject data = new JSONObject();
        // The body is always an empty JSON object and the method is GET, so all parameters must
        // travel in the path.
        requestBuilder().Url(completeUrl).Json(data)
                .Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
    }

}
