/*
 * Collects the settings for one request through chained setters, each returning this. build()
 * picks the request type from the flag fixed at construction: StringNetRequest when true,
 * NetRequest otherwise. The constructor is package-private, so instances come from
 * NetRequest.requestBuilder or StringNetRequest.builder. The fields are package-private so the
 * request constructors can read them directly.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求的构建器；T 为成功回调的数据类型
 */
public class NetRequestBuilder<T> {

    final Context context;
    final boolean stringRequest;
    String url;
    JSONObject json;
    JSONArray jsonArray;
    Response.Listener<T> success;
    Response.ErrorListener fail;
    /**
     * Defaults to GET; an unset successCode stays 0 and retryPolicy stays null.
     */
    int method = Request.Method.GET;
    int successCode;
    DefaultRetryPolicy retryPolicy;

    NetRequestBuilder(Context context, boolean stringRequest) {
        this.context = context;
        this.stringRequest = stringRequest;
    }

    public NetRequestBuilder<T> Url(String url) {
        this.url = url;
        return this;
    }

    public NetRequestBuilder<T> Json(JSONObject json) {
        this.json = json;
        return this;
    }

    public NetRequestBuilder<T> JsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        return this;
    }

    public NetRequestBuilder<T> Success(Response.Listener<T> success) {
        this.success = success;
        return this;
    }

    public NetRequestBuilder<T> Fail(Response.ErrorListener fail) {
        this.fail = fail;
        return this;
    }

    public NetRequestBuilder<T> Method(int method) {
        this.method = method;
        return this;
    }

    public NetRequestBuilder<T> SuccessCode(int successCode) {
        this.successCode = successCode;
        return this;
    }

    public NetRequestBuilder<T> retryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Nothing is checked here; the chosen constructor copies whatever was set.
     */
    public NetRequest build() {
        return stringRequest ? new StringNetRequest(this) : new NetRequest(this);
    }
}
