/*
 * Reports a load outcome: an int code on success, or a message on failure.
 */
package com.obraren.sceneadsdk.base.common.ad;

/**
 * 加载任务的结果回调
 */
public interface LoadResultCallback {

    void onSuccess(int code);

    void onFail(String msg);
}
