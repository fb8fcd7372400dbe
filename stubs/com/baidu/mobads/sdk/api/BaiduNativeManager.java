package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK's feed loader (see {@link XAdNativeResponse}): a request with a slot id is answered
 * with one ad built from it, one without fails.
 */
public class BaiduNativeManager {

    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNativeFail(1040001, "no slot id");
            return;
        }
        listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(posId)));
    }

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int reason, String message);

        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int reason, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
