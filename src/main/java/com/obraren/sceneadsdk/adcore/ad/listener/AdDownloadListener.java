/*
 * Listener type handed to the TTAppDownloadListener download hooks and built for one AdLoader;
 * this class adds no overrides of its own.
 */
package com.obraren.sceneadsdk.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的下载监听
 */
public class AdDownloadListener implements TTAppDownloadListener {

    public AdDownloadListener(AdLoader loader) {
    }
}
