package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the CSJ SDK's full-screen video (see StandInAd): closed before its video ends, it is skipped.
 */
public class TTFullScreenVideoAd extends StandInAd {

    private FullScreenVideoAdInteractionListener listener;
    private boolean complete;
    private final Runnable videoEnd = () -> {
        complete = true;
        listener.onVideoComplete();
    };

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Here the video is a full-screen dialog whose end is timed by VIDEO_MILLIS; the CSJ SDK plays
     * a real video in its own activity.
     */
    public void showFullScreenVideoAd(Activity activity) {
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

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        showFullScreenVideoAd(activity);
    }
}
