package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the CSJ SDK's splash (see StandInAd): shown, it counts SPLASH_MILLIS down to its time-over; its
 * corner skips it. When it ends with a click-eye listener set, the click-eye starts first.
 */
public class TTSplashAd extends StandInAd {

    static final long SPLASH_MILLIS = 5000;

    private View splashView;
    private final Runnable timeOver = () -> end(false);
    private AdInteractionListener listener;
    private ISplashClickEyeListener clickEyeListener;
    private boolean ended;

    TTSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        splashView = adView(context, () -> {
            listener.onAdShow(splashView, 1);
            MAIN.postDelayed(timeOver, SPLASH_MILLIS);
        }, () -> listener.onAdClicked(splashView, 1), () -> end(true));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private void end(boolean skip) {
        if (ended) {
            return;
        }
        ended = true;
        MAIN.removeCallbacks(timeOver);
        if (clickEyeListener != null) {
            clickEyeListener.isSupportSplashClickEye(true);
            clickEyeListener.onSplashClickEyeAnimationStart();
        }
        if (skip) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener clickEyeListener) {
        this.clickEyeListener = clickEyeListener;
    }

    /**
     * The stand-in's click-eye size is the app's own
     */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    /**
     * The app's click-eye animation has ended; the stand-in's click-eye is the app's view itself
     */
    public void splashClickEyeAnimationFinish() {
    }
}
