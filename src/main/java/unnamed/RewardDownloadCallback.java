package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

public interface RewardDownloadCallback {

    /**
     * 下载回调
     */
    void onRewardDownload(RewardDownloadInfo data);
}
