/*
 * Builds JavaScript call strings and runs them in a WebView on the main thread.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 拼接并执行页面的js调用
 */
public final class WebJsUtils {

    private WebJsUtils() {
    }

    public static String buildJsCall(String function, Object[] args) {
        StringBuilder js = new StringBuilder(function).append('(');
        // Each argument is turned into a string and JSON-quoted, so buildJsCall("f", new
        // Object[]{1, "a"}) gives f("1","a").
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(String.valueOf(args[i])));
        }
        return js.append(')').toString();
    }

    public static void evaluateJs(WebView webView, String js) {
        // Posting to the main looper lets callers on any thread use this. The result of the script
        // is discarded.
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, null));
    }
}
