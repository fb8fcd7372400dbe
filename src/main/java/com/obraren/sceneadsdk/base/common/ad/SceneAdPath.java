/*
 * Serializable, mutable pair of activity entrance and source strings. The no-argument constructor
 * leaves both null.
 */
package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * 广告场景路径
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    /**
     * Because it is Serializable it can travel in Intent extras, so any new field must also be
     * serializable.
     */
    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
