package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's self-render ad (see {@link KsAdBase}): the app draws it; a tap on a registered
 * view is a click, and it is shown once its container is attached.
 */
public class KsNativeAd extends KsAdBase {

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAppName() {
        return String.valueOf(posId);
    }

    public String getAdDescription() {
        return String.valueOf(posId);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(KsNativeAd.this);
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
