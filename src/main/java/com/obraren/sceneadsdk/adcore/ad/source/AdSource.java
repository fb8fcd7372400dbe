/*
 * An immutable wrapper for an ad network type string; AdWorker builds one for each configured
 * platform before asking a factory for a loader.
 */
package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * 广告源（广告联盟）
 */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
