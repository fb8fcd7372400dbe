/*
 * Reward download callback that ignores every event it receives.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public class NoOpRewardListener implements RewardDownloadCallback {

    @Override
    public void onRewardDownload(RewardDownloadData data) {}
}
