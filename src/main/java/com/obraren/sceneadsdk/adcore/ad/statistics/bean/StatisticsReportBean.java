package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 整个对象作为一次事件上报的统计数据
 */
public class StatisticsReportBean extends StatisticsBean {
}
