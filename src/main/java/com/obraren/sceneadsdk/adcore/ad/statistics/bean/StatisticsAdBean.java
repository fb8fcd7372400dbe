package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 一次广告展示的统计数据
 */
public class StatisticsAdBean {

    private double adPoolCachePlacementEcpm;

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }
}
