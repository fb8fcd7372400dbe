/*
 * Reward download callback whose handler ignores every event, usable wherever a listener is
 * required but no reaction is wanted.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

/**
 * 激励视频下载状态监听，实现此接口，不会对激励视频下载流程造成影响
 */
public class EmptyRewardDownloadListener implements RewardDownloadCallback {

    @Override
    public void onRewardDownload(RewardDownloadData data) {
    }
}
