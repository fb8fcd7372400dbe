package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 统计上报的数据
 */
public class StatisticsBean {
}
