package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's reward video (see {@link StandInAd}): its page plays the video; closing it completes
 * the video, grants the reward and closes the page.
 */
public class RewardVideoAD extends StandInAd {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = fetch();
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onADLoad();
        }
    }

    /**
     * Here the reward comes on "×", with the slot id as transId; the SDK rewards after enough
     * playback, with its own transaction id.
     */
    public void showAD(Activity activity) {
        activity.addContentView(page(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", posId));
            listener.onADClose();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface RewardVideoADListener {
        void onADLoad();

        void onADShow();

        void onADExpose();

        void onReward(Map<String, Object> map);

        void onADClick();

        void onVideoComplete();

        void onADClose();

        void onError(AdError error);
    }
}
