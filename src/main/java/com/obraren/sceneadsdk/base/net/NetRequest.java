/*
 * Builds JSON requests from a NetRequestBuilder and hands them to Volley. The constructor copies
 * the builder's settings. request() lazily creates one process-wide queue that all instances
 * share. It then wraps the payload with transformJson and passes it to createRequest, which
 * subclasses override to change the request type. Each send gets a fresh random UUID as its
 * request id.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发往服务器的 JSON 请求：请求体带公共请求头，应答的 data 交给成功回调
 */
public class NetRequest {

    /**
     * Shared by every NetRequest and subclass; request() creates and starts it once, under the
     * class lock.
     */
    private static RequestQueue sRequestQueue;

    protected final Context mContext;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mMethod;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected int mSuccessCode;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    @SuppressWarnings("unchecked")
    protected NetRequest(NetRequestBuilder<?> builder) {
        // Keeps only the application context, so the request holds no reference to the caller's
        // context; builder.context must be non-null.
        mContext = builder.context.getApplicationContext();
        // Unchecked cast: a builder from requestBuilder carries a JSONObject listener, and
        // StringNetRequest casts it back to its own type.
        mListener = (Response.Listener<JSONObject>) builder.success;
        mErrorListener = builder.fail;
        mMethod = builder.method;
        mRequestUrl = builder.url;
        mRequestData = builder.json;
        mRequestArray = builder.jsonArray;
        mSuccessCode = builder.successCode;
        mDefaultRetryPolicy = builder.retryPolicy;
    }

    public static NetRequestBuilder<JSONObject> requestBuilder(Context context) {
        return new NetRequestBuilder<>(context, false);
    }

    protected Request<?> createRequest(String requestId, JSONObject jsonObject) {
        return new CommonJsonRequest(mMethod, mRequestUrl, jsonObject, requestId, mListener, mErrorListener, mSuccessCode);
    }

    protected JSONObject transformJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("phead", NetSeverUtils.getPheadJson(mContext));
            // putOpt leaves out "data" when both payloads are null, and an array takes precedence
            // over the object. For example, Json(obj) plus JsonArray(arr) sends data = arr.
            json.putOpt("data", mRequestArray != null ? mRequestArray : mRequestData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void request() {
        // The null check and the creation share one lock, so two threads can't each build and
        // start a queue; the add below runs after the lock is released.
        synchronized (NetRequest.class) {
            if (sRequestQueue == null) {
                sRequestQueue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
                sRequestQueue.start();
            }
        }
        sRequestQueue.add(createRequest(UUID.randomUUID().toString(), transformJson()));
    }
}
