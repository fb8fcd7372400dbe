/*
 * Posts install time, user agents, optional location and device-setting flags to a server
 * endpoint, then tracks the install time as a SensorsData event. The last tracked install time is
 * persisted in shared preferences and loaded in the constructor, so the tracking event fires once
 * per distinct install time, including across restarts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReportController extends BaseNetController {

    private long lastInstallTime;
    private SharePrefenceUtils sharedPrefs;

    public InstallReportController(Context context) {
        super(context);

        // Preferences are opened in the constructor, so lastInstallTime reflects the stored value
        // before the first request.
        sharedPrefs = new SharePrefenceUtils(AdCoreContext.getApplication(), TextHelper.lookupText(""));
        lastInstallTime = sharedPrefs.getLong(TextHelper.lookupText(""));
    }

    @Override
    protected String getFunName() {
        return TextHelper.lookupText("");
    }

    @Override
    protected String getUrl(String action) {
        // The URL combines the host from NetSeverUtils, this controller's function name and the
        // given action.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), action);
    }

    public void requestInstallInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(TextHelper.lookupText(""));
        try {
            JSONObject postData = new JSONObject();

            // 安装时间
            long time = Machine.getInstallTime(mContext);
            postData.put(TextHelper.lookupText(""), time);

            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(uaWeb)) {
                // The single-argument URLEncoder.encode uses the platform default charset.
                postData.put(TextHelper.lookupText(""), URLEncoder.encode(uaWeb));
            }

            if (!TextUtils.isEmpty(uaHttp)) {
                postData.put(TextHelper.lookupText(""), URLEncoder.encode(uaHttp));
            }

            //是否启用位置归因
            if (AdCoreContext.getParams().isEnableLocationAttribution()) {
                //经纬度
                double[] location = Machine.getLocation(mContext);
                // Coordinates are only sent when location attribution is enabled and Machine
                // returns an array.
                if (location != null) {
                    postData.put(TextHelper.lookupText(""), location[0]);
                    postData.put(TextHelper.lookupText(""), location[1]);
                }
            }

            boolean open = Machine.isOpenDevelopmentSettings(mContext);
            postData.put(TextHelper.lookupText(""), open);

            boolean usbd = Machine.isOpenUsbDebug(mContext);
            postData.put(TextHelper.lookupText(""), usbd);

            boolean isVpnActive = NetworkUtils2.isVpnActive();
            postData.put(TextHelper.lookupText(""), isVpnActive);

            // reportInstallTime runs once the request has been issued, whatever the response
            // callbacks later report.
            requestBuilder().Url(url)
                    .Json(postData).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST).build().request();

            reportInstallTime(time);
        } catch (Exception e) {
            // An exception before this point skips both the request and the install-time tracking.
            e.printStackTrace();
        }
    }


    private void reportInstallTime(long time) {
        // An unchanged install time does nothing. The new value is saved before the event is
        // built, so a JSON failure does not cause another attempt later.
        if (time != lastInstallTime) {
            lastInstallTime = time;
            sharedPrefs.putLong(TextHelper.lookupText(""), lastInstallTime);
            JSONObject properties = new JSONObject();
            try {
                properties.put(TextHelper.lookupText(""), AdCoreContext.getPrdId());
                properties.put(TextHelper.lookupText(""), DateFormatUtils.formatMillis(lastInstallTime,
                        null));
                SensorsDataManager.getInstance().trackEvent(TextHelper.lookupText(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
