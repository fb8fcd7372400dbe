package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: what every ad of the stand-in shares. An ad is
 * built from its request (the AdSlot) and shows as a plain view: attaching it to a window first is its show, a click on
 * it is a click, a click on its corner is its close (skip, dislike); a full-screen ad is a dialog on the activity,
 * closed by dismissing it, and its video plays for VIDEO_MILLIS.
 */
class StandInAd {

    static final long VIDEO_MILLIS = 15000;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
    }

    /**
     * The ad's view on the context: a grey square with a dark corner
     */
    static FrameLayout adView(Context context, Runnable onShow, Runnable onClick, Runnable onCorner) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        View corner = new View(context);
        corner.setBackgroundColor(Color.DKGRAY);
        corner.setOnClickListener(v -> onCorner.run());
        view.addView(corner, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /**
     * A full-screen ad on the activity; its corner closes it as dismissing does
     */
    static void showScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(activity, () -> { }, onClick, dialog::dismiss));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
