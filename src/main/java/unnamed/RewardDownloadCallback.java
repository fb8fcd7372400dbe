/*
 * Single-method callback that receives a RewardDownloadData when invoked.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public interface RewardDownloadCallback {

    /**
     * 下载回调
     */
    void onRewardDownload(RewardDownloadData data);
}
