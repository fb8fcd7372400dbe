/*
 * Request for one ad position. The position id is fixed at construction.
 */
package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告请求：要加载的广告位
 */
public class SceneAdRequest {

    private final String positionId;
    private String activityEntrance;
    private String activitySource;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 广告位 id（统计按数字解析它） */
    public String getSceneAdIdInt() {
        // Returns the position id string unchanged, not an int.
        return positionId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
