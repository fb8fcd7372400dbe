/*
 * An immutable pair of an ad network type and an ad type code; only the network type has a getter.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 一个广告联盟广告位 id 的配置：所属广告联盟与广告类型
 */
public class AdSourceIDConfig {

    private final String sourceType;
    private final int adType;

    public AdSourceIDConfig(String sourceType, int adType) {
        this.sourceType = sourceType;
        this.adType = adType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
