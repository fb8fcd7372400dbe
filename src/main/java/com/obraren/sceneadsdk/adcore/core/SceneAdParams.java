package com.obraren.sceneadsdk.adcore.core;

/**
 * The ad core's settings (AdCoreContext.getParams()).
 */
public class SceneAdParams {

    private boolean supportGroupPackages;

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }
}
