package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告场景路径
 */
public class SceneAdPath {
}
