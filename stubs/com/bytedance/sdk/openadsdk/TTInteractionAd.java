package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the CSJ SDK's interstitial (see StandInAd).
 */
public class TTInteractionAd extends StandInAd {

    private AdInteractionListener listener;

    TTInteractionAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        showScreen(activity, () -> listener.onAdShow(), () -> listener.onAdClicked(), () -> listener.onAdDismiss());
    }
}
