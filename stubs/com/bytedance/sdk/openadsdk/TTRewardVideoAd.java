package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the CSJ SDK's reward video (see StandInAd): the reward is verified when its video ends; closed
 * before, it is skipped.
 */
public class TTRewardVideoAd extends StandInAd {

    private RewardAdInteractionListener listener;
    private boolean complete;
    /**
     * Here the reward is verified only when the VIDEO_MILLIS timer fires, as amount 1 named by the
     * slot id, not from a played video.
     */
    private final Runnable videoEnd = () -> {
        complete = true;
        listener.onRewardVerify(true, 1, slot.codeId, 0, null);
        listener.onVideoComplete();
    };

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        showScreen(activity, () -> {
            listener.onAdShow();
            MAIN.postDelayed(videoEnd, VIDEO_MILLIS);
        }, () -> listener.onAdVideoBarClick(), () -> {
            MAIN.removeCallbacks(videoEnd);
            if (!complete) {
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        });
    }
}
