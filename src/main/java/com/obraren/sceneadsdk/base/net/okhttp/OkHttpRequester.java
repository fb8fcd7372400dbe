/*
 * Sends an encrypted JSON POST through a shared OkHttp client and reports the outcome through
 * Volley-style listeners. post builds a signed header JSON from NetSeverUtils, wraps params in an
 * envelope encrypted by EncodeUtils, and enqueues the call asynchronously. The callback decrypts
 * the reply and sorts it by its status field into success data, a QuavafenServerError, or a
 * ParseError. Every listener call and its log dump is posted to the UI thread through ThreadUtils.
 * The logging helpers write the method, URL, params, header and result only when LogUtils reports
 * logging enabled.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp请求
 */
public class OkHttpRequester {

    protected static final String LOG_TAG = TextHelper.lookupText("");

    /**
     * Created lazily by getClient and then reused for every request, so all calls share one
     * client, its connection pool and the event listener factory from NetworkOkhttpListener.
     */
    private static OkHttpClient client;

    /**
     * OkHttp client单例
     */
    public static OkHttpClient getClient() {
        // Built on first use with a 30-second connect timeout and connection-failure retry; later
        // calls return the same instance, so these settings apply to every request made here.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    //重试
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return client;
    }


    /**
     * Dumps the failed call's method, URL, params (empty text when null), signed header and
     * exception message; callers invoke it on the UI thread just before the error listener.
     */
    private static void logFailure(@NonNull Call call, String head, JSONObject params, Exception e) {
        if (!LogUtils.isLogEnable()) {
            return;
        }

        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));
        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));

        Request request = call.request();
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + request.method());
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + request.url());
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + (params == null ? "" : params.toString()));
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + head);
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + e.getMessage());

        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));
    }

    /**
     * Same dump as logFailure but with the decoded response object; it is also used for non-zero
     * status replies, because the exchange itself completed.
     */
    private static void logSuccess(@NonNull Call call, String head, JSONObject params, JSONObject response) {
        if (!LogUtils.isLogEnable()) {
            return;
        }

        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));
        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));

        Request request = call.request();
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + request.method());
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + request.url());
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + (params == null ? "" : params.toString()));
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + head);
        LogUtils.logv(LOG_TAG, TextHelper.lookupText("") + response);

        LogUtils.logv(LOG_TAG, TextHelper.lookupText(""));
    }

    public static void post(Context context, String url, JSONObject params, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {

        JSONObject head = NetSeverUtils.getPheadJson(context);

        try {
            // The timestamp goes in before the sign is generated, so the head passed to
            // generateSign already contains it; a JSONException leaves out whichever fields were
            // not yet added, and the request is still sent.
            head.put(TextHelper.lookupText(""), System.currentTimeMillis());
            head.put(TextHelper.lookupText(""), EncodeUtils.generateSign(head));
        } catch (JSONException e) {
        }

        // Serialized once here; the same string is sent as the header value and reused by the log
        // helpers in every callback.
        String headJson = head.toString();

        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters from the JSON, which
        // OkHttp's ordinary add would reject.
        builder.addUnsafeNonAscii(TextHelper.lookupText(""), headJson);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(builder.build());
        // With null params no body is attached and the builder keeps OkHttp's default GET method,
        // so the request is a POST only when params are given.
        if (params != null) {
            JSONObject body = new JSONObject();
            try {
                // Params are nested one level inside a new envelope object; the whole envelope is
                // then encrypted and sent as the body.
                body.put(TextHelper.lookupText(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBuilder.post(RequestBody.create(MediaType.parse(TextHelper.lookupText("")), EncodeUtils.encryptAesBody(body.toString())));
        }

        Request request = requestBuilder.build();

        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks below arrive off
        // the main thread, hence each hop through runInUIThread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // With no error listener the failure is dropped and nothing is logged, since
                // logging sits inside the posted task.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        logFailure(call, headJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull okhttp3.Response response) {

                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The body is read fully, decrypted, then parsed; a failure in any of
                        // these steps lands in the catch below as a ParseError.
                        JSONObject jsonObject = new JSONObject(EncodeUtils.decryptAesBody(body.string()));
                        // optInt yields 0 when the status field is missing or not numeric, so such
                        // a reply is taken as success.
                        int status = jsonObject.optInt(TextHelper.lookupText(""));
                        if (status == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headJson, params, jsonObject);
                                    // The listener receives only the object nested under one
                                    // field, which optJSONObject gives as null when that field is
                                    // absent or not an object.
                                    listener.onResponse(jsonObject.optJSONObject(TextHelper.lookupText("")));
                                });
                            }
                        } else {
                            // Example: a decrypted reply whose status is 3 yields a
                            // QuavafenServerError with code 3 and the reply's message text, or
                            // empty text when that field is missing.
                            String message = jsonObject.optString(TextHelper.lookupText(""));

                            final QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(status);
                            error.setMessage(message);

                            if (errorListener != null) {

                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headJson, params, jsonObject);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // The exception is created, not thrown, only to give ParseError a cause
                        // and a stack trace for the missing body.
                        NullPointerException e = new NullPointerException(TextHelper.lookupText(""));
                        final VolleyError exception = new ParseError(e);
                        exception.setStackTrace(e.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logFailure(call, headJson, params, e);
                                errorListener.onErrorResponse(exception);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Catches failures from reading, decrypting and parsing the body; listener
                    // code runs later on the UI thread, so its exceptions are not caught here.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    final VolleyError exception = new ParseError(e);
                    exception.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            logFailure(call, headJson, params, e);
                            errorListener.onErrorResponse(exception);
                        });
                    }
                }
            }
        });
    }
}
