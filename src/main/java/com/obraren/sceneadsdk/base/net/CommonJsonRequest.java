/*
 * Volley request that sends an optional JSON body and unwraps the server's envelope. The response
 * is decoded with its charset, and code is compared with the success code given at construction;
 * on a match, only the data object reaches the listener. A mismatch becomes a QuavafenServerError
 * carrying the code and msg, and any parsing exception becomes a ParseError.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

/**
 * 服务器 JSON 应答：code 等于成功码时把 data 交给成功回调，否则以服务器的错误码和信息报错
 */
public class CommonJsonRequest extends JsonRequest<JSONObject> {

    private final int successCode;

    public CommonJsonRequest(int method, String url, JSONObject jsonObject, String requestId,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonObject == null ? null : jsonObject.toString(), listener, errorListener);
        this.successCode = successCode;
        // The request id becomes the tag, so requests can be cancelled by it through the queue.
        setTag(requestId);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
            // optInt gives 0 when code is missing, so with a success code of 0, a response without
            // a code counts as success.
            int code = json.optInt("code");
            if (code != successCode) {
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(json.optString("msg"));
                return Response.error(error);
            }
            // If data is missing or is not an object, the listener receives null.
            return Response.success(json.optJSONObject("data"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
