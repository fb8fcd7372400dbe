package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the CSJ SDK's express ad (see StandInAd): it renders at the size the request accepts; its corner is
 * the dislike.
 */
public class TTNativeExpressAd extends StandInAd {

    private View expressAdView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
        expressAdView = adView(context, () -> listener.onAdShow(expressAdView, 1),
                () -> listener.onAdClicked(expressAdView, 1), () -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onShow();
                        dislikeCallback.onSelected(0, null, false);
                    }
                });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render reports success at once here with the request's accepted size and never calls
     * onRenderFail, unlike the CSJ SDK, which renders the ad's template asynchronously.
     */
    public void render() {
        listener.onRenderSuccess(expressAdView, slot.expressWidth, slot.expressHeight);
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
