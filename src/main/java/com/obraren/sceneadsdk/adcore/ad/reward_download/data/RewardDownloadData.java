package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * 激励视频下载状态
 */
public class RewardDownloadData {
}
