package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-render ad (see com.qq.e.comm.StandInAd): built from the request (its slot id is
 * its title and text); it is exposed once its container is attached, and a tap on a click view is a click.
 */
public class NativeUnifiedADData {

    private final String posId;
    private final int ecpm;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public String getTitle() {
        return posId;
    }

    public String getDesc() {
        return posId;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onADExposed();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface NativeADEventListener {
        void onADExposed();

        void onADClicked();
    }
}
