/*
 * Singleton network controller that fetches the server's eCPM table with a GET request. It hands
 * the parsed EcpmConfig, or the error message, to the caller's listener, and leaves request
 * building and URL assembly from getFunName to BaseNetController.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.ICommonRequestListener;

import org.json.JSONObject;

/**
 * 广告聚合接口：取服务器的 eCPM 表
 */
public class AdAggregationController extends BaseNetController {

    private static AdAggregationController instance;

    private AdAggregationController(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy creation with the application context, so an Activity passed in is not
     * retained.
     */
    public static synchronized AdAggregationController getInstance(Context context) {
        if (instance == null) {
            instance = new AdAggregationController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "ad-aggregation/";
    }

    public void requestEcpmConfig(ICommonRequestListener<EcpmConfig> listener) {
        // On success the response is turned back into text and parsed with fastjson into
        // EcpmConfig. On failure only the error's message is forwarded, and that message may be
        // null.
        requestBuilder().Url(getUrl("ecpm-config")).Json(new JSONObject())
                .Success(data -> listener.onSuccess(JSON.parseObject(data.toString(), EcpmConfig.class)))
                .Fail(error -> listener.onFail(error.getMessage()))
                .Method(Request.Method.GET).build().request();
    }
}
