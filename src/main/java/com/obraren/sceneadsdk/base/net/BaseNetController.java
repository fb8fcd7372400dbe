/*
 * Base class for server API controllers. Subclasses supply a module name through getFunName(), and
 * the URL helpers join a host, that name and a path through NetSeverUtils.getUrl. getNewUrl is the
 * same as getUrl, getHostCommerceNew uses a separate host, and requestBuilder starts a request
 * with the stored context.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 服务器接口的基类：地址由服务器地址、模块名和接口路径组成
 */
public abstract class BaseNetController {

    protected Context mContext;

    protected BaseNetController(Context context) {
        mContext = context;
    }

    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        // Calls getBaseHost directly, so overriding getHost() does not change this URL.
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), getFunName(), path);
    }

    protected NetRequestBuilder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
