package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * 下载结果
 */
public class DownloadResult {
}
