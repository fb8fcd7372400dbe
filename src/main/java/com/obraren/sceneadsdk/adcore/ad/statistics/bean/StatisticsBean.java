package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 统计对象的基类：上报时只取带 JSONField 注解的字段（JsonFieldFilter）
 */
public abstract class StatisticsBean {
}
