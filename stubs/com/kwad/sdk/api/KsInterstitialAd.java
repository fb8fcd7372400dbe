package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Kuaishou ad SDK's interstitial (see {@link KsAdBase}).
 */
public class KsInterstitialAd extends KsAdBase {

    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the config and never reports play start, end or skip; the SDK reports these as its
     * video plays.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        activity.addContentView(page(activity, listener::onAdShow, listener::onAdClicked, () -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onAdShow();

        void onSkippedAd();

        void onAdClosed();
    }
}
