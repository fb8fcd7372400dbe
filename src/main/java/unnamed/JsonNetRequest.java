/*
 * Builds a Volley JSON request on top of NetRequest and routes the response to two optional
 * listeners. JsonRequestBuilder collects URL, method, body, success code, retry policy and fail
 * listener into a NetRequestBuilder, and keeps the success and extra listeners itself.
 * createRequest makes a CommonJsonRequest whose callbacks log the exchange and then forward to
 * mListener or mErrorListener. mListener, set in the constructor, first gives the extra listener
 * the JSON kept by transformJson, then gives the success listener the parsed response.
 */
package unnamed;

import static com.quavafen.template.TextHelper.lookupText;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.CommonJsonRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetRequestBuilder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求获得Json数据
 */
public final class JsonNetRequest extends NetRequest {
    private final Listener<JSONObject> successListener;
    private final Listener<JSONObject> extraListener;

    protected JsonNetRequest(JsonRequestBuilder builder) {
        super(builder.builder);
        this.successListener = builder.successListener;
        this.extraListener = builder.extraListener;
        // Replaces the base listener. The extra listener gets responseJson, the last result of
        // transformJson, not the response argument; it is null if transformJson has not run yet.
        mListener = new Listener<JSONObject>() {
    
            @Override
            public void onResponse(JSONObject response) {
                if (extraListener != null) {
                    extraListener.onResponse(responseJson);
                }
    
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
    }

    /**
     * Logs method, URL, request body, request id and response, then hands the response to
     * mListener, so both builder listeners run only after this log.
     */
    private void logSuccess(String requestId, JSONObject response) {
        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText("") + mMethod);
        LogUtils.logv(lookupText(""), lookupText("") + mRequestUrl);
        LogUtils.logv(lookupText(""), lookupText("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(lookupText(""), lookupText("") + requestId);
        LogUtils.logv(lookupText(""), lookupText("") + (response != null ? response.toString() : ""));
        LogUtils.logv(lookupText(""), lookupText(""));

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Writes the same log for a failure, with the error message in place of the response, before
     * forwarding the error to mErrorListener.
     */
    private void logError(String requestId, VolleyError error) {
        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText("") + mMethod);
        LogUtils.logv(lookupText(""), lookupText("") + mRequestUrl);
        LogUtils.logv(lookupText(""), lookupText("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(lookupText(""), lookupText("") + requestId);
        LogUtils.logv(lookupText(""), lookupText("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(lookupText(""), lookupText(""));

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    protected Request<?> createRequest(String requestId, JSONObject jsonObject) {
        // Both callbacks capture requestId, so their log lines can be matched with the request log
        // written below.
        Request<JSONObject> request = new CommonJsonRequest(mMethod, mRequestUrl,
                jsonObject, requestId, response -> logSuccess(requestId, response),
                error -> logError(requestId, error), mSuccessCode);

        if (this.mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    1.0f));
        }

        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText(""));
        LogUtils.logv(lookupText(""), lookupText("") + mMethod);
        LogUtils.logv(lookupText(""), lookupText("") + mRequestUrl);
        // When an array body is set, it is logged in place of the object body.
        if (mRequestArray != null) {
            LogUtils.logv(lookupText(""), lookupText("") + mRequestArray.toString());
        } else {
            LogUtils.logv(lookupText(""), lookupText("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(lookupText(""), lookupText("") + requestId);
        LogUtils.logv(lookupText(""), lookupText(""));

        return request;
    }

    /**
     * Set only as a side effect of transformJson, and read by the extra listener inside mListener.
     */
    private JSONObject responseJson;
    @Override
    protected JSONObject transformJson() {
        // Keeps the base result before returning it, so the extra listener sees the same object
        // the base class produced.
        return responseJson = super.transformJson();
    }

    public static class JsonRequestBuilder {

        /**
         * The wrapped builder holds every setting except the two JSON listeners, which
         * JsonNetRequest takes directly.
         */
        private final NetRequestBuilder builder;
        private Listener<JSONObject> successListener;
        private Listener<JSONObject> extraListener;

        public JsonRequestBuilder(Context context) {
            builder = NetRequest.requestBuilder(context);
        }

        /**
         * Package-private, so only code in this package can attach the extra listener.
         */
        JsonRequestBuilder setExtraListener(Listener<JSONObject> extraListener) {
            this.extraListener = extraListener;
            return this;
        }

        public JsonRequestBuilder setFailListener(ErrorListener failListener) {
            builder.Fail(failListener);
            return this;
        }

        public JsonRequestBuilder setJson(JSONObject json) {
            builder.Json(json);
            return this;
        }

        public JsonRequestBuilder setJsonArray(JSONArray jsonArray) {
            builder.JsonArray(jsonArray);
            return this;
        }

        public JsonRequestBuilder setMethod(int method) {
            builder.Method(method);
            return this;
        }

        public JsonRequestBuilder setSuccessListener(Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public JsonRequestBuilder setSuccessCode(int successCode) {
            builder.SuccessCode(successCode);
            return this;
        }

        public JsonRequestBuilder setUrl(String url) {
            builder.Url(url);
            return this;
        }

        /**
         * Each call makes a new request from the builder's current state.
         */
        public JsonNetRequest build() {
            return new JsonNetRequest(this);
        }

        public JsonRequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.builder.retryPolicy(retryPolicy);
            return this;
        }
    }
}
