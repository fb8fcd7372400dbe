package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash (see {@link StandInAd}): shown in the given container; "×" dismisses it.
 */
public class SplashAD extends StandInAd {

    private final Context context;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; the SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError error = fetch();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        }
    }

    public void showAd(ViewGroup container) {
        container.addView(page(context, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADDismissed));
    }

    public interface SplashADListener {
        void onADLoaded(long expireTimestamp);

        void onADPresent();

        void onADExposure();

        void onADClicked();

        void onADDismissed();

        void onNoAD(AdError error);
    }
}
