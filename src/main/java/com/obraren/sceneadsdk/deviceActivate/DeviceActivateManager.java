/*
 * Lazily created singleton network controller that posts event-type and value pairs to the
 * device-activate endpoint. uploadEvent builds {eventType, value}, sends it with the inherited
 * request builder as a POST, and only logs the outcome. getInstance is synchronized, so concurrent
 * first calls create a single instance.
 */
package com.obraren.sceneadsdk.deviceActivate;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活事件：把广告加载事件算出的值（展示次数、eCPM、ARPU 等）按事件类型上报服务器
 */
public class DeviceActivateManager extends BaseNetController {

    private static final String TAG = "DeviceActivateManager";
    private static DeviceActivateManager instance;

    private DeviceActivateManager() {
        super(AdCoreContext.getContext());
    }

    public static synchronized DeviceActivateManager getInstance() {
        if (instance == null) {
            instance = new DeviceActivateManager();
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "device-activate/";
    }

    public void uploadEvent(int eventType, String value) {
        JSONObject params = new JSONObject();
        try {
            params.put("eventType", eventType).put("value", value);
        } catch (JSONException e) {
            // A failed put drops the event; nothing is sent.
            return;
        }
        // Success and failure are only logged; there is no retry or callback to the caller.
        requestBuilder().Url(getUrl("event")).Json(params)
                .Success(data -> LogUtils.logd(TAG, "uploaded " + eventType))
                .Fail(error -> LogUtils.loge(TAG, error.getMessage()))
                .Method(Request.Method.POST).build().request();
    }
}
