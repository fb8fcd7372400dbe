/*
 * Process-wide singleton that appends each name passed to record into an in-memory list. record is
 * synchronized so concurrent callers can't corrupt the list, and duplicate names are kept.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录加入下载的应用
 */
public class ZhikeDownloadRecorder {

    private static final ZhikeDownloadRecorder INSTANCE = new ZhikeDownloadRecorder();
    private final List<String> records = new ArrayList<>();

    public static ZhikeDownloadRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String name) {
        records.add(name);
    }
}
