package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * 激励视频下载的数据
 */
public class RewardDownloadData {
}
