/*
 * Base class for JavaScript bridges. It keeps the context, the host parameters and a weak
 * reference to the WebView.
 */
package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 网页js桥接的基类
 */
public class BaseJsBridge {

    protected Context mContext;
    /**
     * Weak, so the bridge does not keep the WebView alive. get() returns null once the view is
     * collected or destroy() has run.
     */
    protected WeakReference<WebView> webViewReference;
    protected WebHostParams mAdParams;

    public BaseJsBridge(Context context, WebView webView, WebHostParams params) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        mAdParams = params;
    }

    public void destroy() {
        webViewReference.clear();
    }
}
