/*
 * Forwards a result or a failure message to an ICommonRequestListener and does nothing when the
 * listener is null, so callers need no check.
 */
package com.obraren.sceneadsdk.base.net;

/**
 * 回调请求结果，监听为空时忽略
 */
public final class RequestCallbackHelper {

    private RequestCallbackHelper() {
    }

    public static <T> void notifySuccess(ICommonRequestListener<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public static void notifyFail(ICommonRequestListener<?> listener, String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }
}
