package com.obraren.sceneadsdk.base.common;

/**
 * 网页宿主的参数
 */
public class WebHostParams {
}
