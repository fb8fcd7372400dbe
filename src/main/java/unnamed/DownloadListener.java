/*
 * Callback that receives a DownloadResult when a download finishes.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadResult;

/**
 * 下载结果
 */
public interface DownloadListener {

    void onDownloadComplete(DownloadResult result);
}
