package com.qq.e.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: what its ads share. An ad is built from the
 * request (its slot id) and carries the price that {@link #ecpm} holds when it is loaded; a request without a slot
 * id fails. Its page is a plain view whose body is the ad (a tap is a click) and whose "×" closes it.
 */
public abstract class StandInAd {

    /** The price in fen that the next loaded ads carry; 0 (none) unless a run sets it. */
    public static int ecpm;

    protected final String posId;
    private int price;

    protected StandInAd(String posId) {
        this.posId = posId;
    }

    /** Loads the ad: the error when there is no slot id, else null. */
    protected AdError fetch() {
        price = ecpm;
        return TextUtils.isEmpty(posId) ? new AdError(5002, "no slot id") : null;
    }

    public int getECPM() {
        return price;
    }

    protected View page(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout page = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(posId);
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
