package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Kuaishou ad SDK's reward video (see {@link KsAdBase}): its page plays the video; closing it ends
 * the video, grants the reward and dismisses the page.
 */
public class KsRewardVideoAd extends KsAdBase {

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        activity.addContentView(page(activity, listener::onVideoPlayStart, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long skipTime);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStep);
    }
}
