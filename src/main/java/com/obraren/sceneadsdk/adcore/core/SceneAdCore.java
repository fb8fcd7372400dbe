package com.obraren.sceneadsdk.adcore.core;

/**
 * AdCoreContext under the name the statistics code uses.
 */
public class SceneAdCore extends AdCoreContext {
}
