/*
 * Passes shown, clicked and closed events on to a target listener when one is given. Every other
 * event falls back to the inherited empty methods and is not passed on.
 */
package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 把回调转给另一个回调，按需覆写其中几个
 */
public class SimpleAdListenerProxy extends SimpleAdListener {

    private final IAdListener target;

    public SimpleAdListenerProxy(IAdListener target, Object unused) {
        this.target = target;
    }

    @Override
    public void onAdShowed() {
        if (target != null) {
            target.onAdShowed();
        }
    }

    @Override
    public void onAdClicked() {
        if (target != null) {
            target.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (target != null) {
            target.onAdClosed();
        }
    }
}
