/*
 * Variant of NetRequest whose requests are Volley StringRequests, so the success listener receives
 * the raw response text.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * 应答原文交给成功回调的请求
 */
public class StringNetRequest extends NetRequest {

    StringNetRequest(NetRequestBuilder<?> builder) {
        super(builder);
    }

    public static NetRequestBuilder<String> builder(Context context) {
        return new NetRequestBuilder<>(context, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Request<?> createRequest(String requestId, JSONObject jsonObject) {
        // The raw cast restores the String listener type: builder() creates a
        // NetRequestBuilder<String>, so mListener really holds a Listener<String>.
        return new StringRequest(mMethod, mRequestUrl, (Response.Listener) mListener, mErrorListener);
    }
}
