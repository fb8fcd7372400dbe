package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class NetRequestController extends BaseNetController {

    private final String logTag = this.getClass().getSimpleName();

    public NetRequestController(Context context) {
        super(context);
    }

    public void postRequest(int day, int num, String openid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = this.getUrl(TextHelper.lookupText(""));
        try {
            JSONObject param = new JSONObject();
            param.put(TextHelper.lookupText(""), day);
            if (num > 0) param.put(TextHelper.lookupText(""), num);
            param.put(TextHelper.lookupText(""), openid);

            this.requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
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

    public void putRequest(int appid, int packageId, String openid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = this.getUrl(TextHelper.lookupText(""));
        try {
            JSONObject param = new JSONObject();
            param.put(TextHelper.lookupText(""), appid);
            param.put(TextHelper.lookupText(""), packageId);
            param.put(TextHelper.lookupText(""), openid);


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
        return TextHelper.lookupText("");
    }
}
