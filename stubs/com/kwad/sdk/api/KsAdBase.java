package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: what its ads share. An ad is built
 * from the request (its slot id) and carries the price that {@link #ecpm} holds when it is loaded; its page is a
 * plain view (tagged with its ad) whose body is the ad (a tap is a click) and whose "×" closes it.
 */
public abstract class KsAdBase {

    /** The price in fen that the next loaded ads carry; 0 (none) unless a run sets it. */
    public static int ecpm;

    final long posId;
    private final int price = ecpm;
    private int bidEcpm;

    KsAdBase(KsScene scene) {
        posId = scene.getPosId();
    }

    public int getECPM() {
        return price;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    /** The bid price that the app set before the show, in fen. */
    public int getBidEcpm() {
        return bidEcpm;
    }

    public boolean isAdEnable() {
        return true;
    }

    View page(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout page = new FrameLayout(context);
        page.setTag(this);
        TextView body = new TextView(context);
        body.setText(String.valueOf(posId));
        body.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            onClose.run();
        });
        page.addView(body);
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return page;
    }
}
