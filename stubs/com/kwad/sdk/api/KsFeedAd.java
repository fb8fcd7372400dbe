package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou ad SDK's template feed ad (see {@link KsAdBase}): one view, shown when it is attached;
 * "×" is the dislike button.
 */
public class KsFeedAd extends KsAdBase {

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = page(context, () -> listener.onAdShow(), () -> listener.onAdClicked(), () -> listener.onDislikeClicked());
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
