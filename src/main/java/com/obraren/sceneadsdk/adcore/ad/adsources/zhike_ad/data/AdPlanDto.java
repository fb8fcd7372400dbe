package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/**
 * 致科广告计划
 */
public class AdPlanDto {
}
