package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: a feed ad (see
 * {@link XAdNativeResponse}).
 */
public interface NativeResponse {

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason);

    int getStyleType();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getTitle();

    int getAdActionType();

    void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews, AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onADExposed();

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();

        void onADExposureFailed(int reason);
    }
}
