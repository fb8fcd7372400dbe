/*
 * Serializable holder for one ad plan that carries only a CommonAdDownloadInfo, so it can be
 * written with Java serialization when that info object serializes too.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import java.io.Serializable;

/**
 * 广告计划
 */
public class AdPlanDto implements Serializable {

    private CommonAdDownloadInfo commonAdDownloadInfo;

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return commonAdDownloadInfo;
    }

    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }
}
