/*
 * A piece of loading work that reports through the callback it is given.
 */
package com.obraren.sceneadsdk.base.common.ad;

/**
 * 加载任务
 */
public interface LoadTask {

    void load(LoadResultCallback callback);
}
