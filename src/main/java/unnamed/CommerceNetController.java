/*
 * Network controller that POSTs a count to a commerce host path and passes the response directly
 * to listeners supplied by the caller; it can only be constructed from within the package.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    CommerceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }

    /**
     * 请求广告主信息
     */
    void fetchCommerceData(int count, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The URL comes from the commerce host helper of BaseNetController combined with a
        // looked-up path.
        String url = getHostCommerceNew(TextHelper.lookupText(""));
        try {
            JSONObject object = new JSONObject();
            object.put(TextHelper.lookupText(""), count);

            requestBuilder().Url(url).Json(object).Success(success).Fail(error).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(TextHelper.lookupText(""), TextHelper.lookupText("") + e.getLocalizedMessage());
        }
    }

    public Context getContext() {
        return mContext;
    }
}
