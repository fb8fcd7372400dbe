package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's interstitial, half-screen or full-screen (see {@link StandInAd}): its page covers
 * the activity; "×" closes it.
 */
public class UnifiedInterstitialAD extends StandInAd {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = fetch();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADReceive();
        }
    }

    /**
     * Same as loadAD here, so a full-screen ad is the same plain page; the SDK loads a full-screen
     * video ad.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        activity.addContentView(page(activity, listener::onADExposure, listener::onADClicked, listener::onADClosed),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }
}
