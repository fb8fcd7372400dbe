package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Kuaishou ad SDK's full-screen video (see {@link KsAdBase}): closing its page ends the video and
 * dismisses the page.
 */
public class KsFullScreenVideoAd extends KsAdBase {

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the config, and the video ends only on "×"; the SDK plays a real video under that
     * config.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        activity.addContentView(page(activity, listener::onVideoPlayStart, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }
}
