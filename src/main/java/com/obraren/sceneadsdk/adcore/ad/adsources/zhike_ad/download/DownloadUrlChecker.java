/*
 * Decides how a request for a URL goes on: if a file already sits at its FileDownloader save path,
 * the download can be started directly, and if the task is in an in-progress state, the confirm
 * step is skipped.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 下载地址的状态：已下载完的直接安装，正在下载的不再确认
 */
public final class DownloadUrlChecker {

    private DownloadUrlChecker() {
    }

    public static boolean shouldStartDirectly(String url) {
        return ZhikeDownloader.isDownloaded(url);
    }

    public static boolean shouldSkipConfirm(String url) {
        return FileDownloadStatus.isIng(ZhikeDownloader.getStatus(url));
    }
}
