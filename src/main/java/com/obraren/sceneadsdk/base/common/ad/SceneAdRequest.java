package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告请求：要加载的广告位
 */
public class SceneAdRequest {

    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
