/*
 * Shows a long toast as the tip during video ads, cancelling the previous one first so that at
 * most one tip is up.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的悬浮提示
 */
public final class VideoAdFloatController {

    private static VideoAdFloatController ins;

    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Created lazily under the class lock; later calls reuse the application context of the first
     * caller.
     */
    public static synchronized VideoAdFloatController getIns(Context context) {
        if (ins == null) {
            ins = new VideoAdFloatController(context);
        }
        return ins;
    }

    /**
     * A null or empty text only removes the current tip and shows no new one.
     */
    public void showTip(String tips) {
        hideTip();
        if (!TextUtils.isEmpty(tips)) {
            tip = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            tip.show();
        }
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
