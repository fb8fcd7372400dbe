/*
 * Derives every server host from the configured base host. Also builds the common header that
 * NetRequest places under "phead", holding the package name and the account token.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.network.AccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器地址和公共请求头；所有地址都来自配置的服务器地址
 */
public final class NetSeverUtils {

    private NetSeverUtils() {
    }

    public static String getBaseHost() {
        return BucketInitializer.getConfig().getHost();
    }

    public static String getHostCommerceNew() {
        return getBaseHost();
    }

    public static String getHostSdkYingzhong() {
        return getBaseHost();
    }

    public static String getUrl(String host, String funName, String path) {
        // Plain concatenation with no separator added: host "a/", funName "device-activate/" and
        // path "event" give "a/device-activate/event".
        return host + funName + path;
    }

    public static JSONObject getPheadJson(Context context) {
        JSONObject head = new JSONObject();
        try {
            head.put("pkgName", context.getPackageName());
            head.put("token", AccountHelper.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return head;
    }

    /** 请求体里的参数（data） */
    public static JSONObject parseParamJsonObject(JSONObject request) {
        // A null request gives null; a missing or non-object "data" entry also gives null through
        // optJSONObject.
        return request == null ? null : request.optJSONObject("data");
    }
}
