package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's dislike callback (see StandInAd).
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
