package com.obraren.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server. The server answers JSON {code, data, msg}: code 0 hands data to the response as the
 * type that it takes (data of another shape fails), any other code its code and message; a failed exchange hands "-1" and the reason. Results arrive on the main thread.
 */
public final class NetworkClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final boolean post;
    private final JSONObject params = new JSONObject();

    private NetworkClient(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** A POST of the JSON parameters. */
    public static NetworkClient createRequest(String url) {
        return new NetworkClient(url, true);
    }

    /** A GET of the URL as it is. */
    public static NetworkClient createUrlRequest(String url) {
        return new NetworkClient(url, false);
    }

    /** Adds a parameter to the JSON body. */
    public NetworkClient param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(IResponse<T> response) {
        Request.Builder request = new Request.Builder().url(url);
        if (post) {
            request.post(RequestBody.create(MediaType.get("application/json"), params.toJSONString()));
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> response.onFailure("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response answer) throws IOException {
                String body = answer.body().string();
                MAIN.post(() -> deliver(body, response));
            }
        });
    }

    /** The type of data that the response takes, as its class declares it (Object when it names none). */
    private static Type dataType(IResponse<?> response) {
        for (Type type : response.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static <T> void deliver(String body, IResponse<T> response) {
        JSONObject json;
        T data;
        try {
            json = JSON.parseObject(body);
            data = json.getObject("data", dataType(response));
        } catch (RuntimeException e) {
            response.onFailure("-1", e.getMessage());
            return;
        }
        if (json.getIntValue("code") == 0) {
            response.onSuccess(data);
        } else {
            response.onFailure(json.getString("code"), json.getString("msg"));
        }
    }
}
