package com.obraren.tool.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * The status bar of a screen: dark icons on a light bar ("light mode") or light icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A see-through status bar over the screen's own top, with icons in light mode or not. */
    public static void setStatusBarStyle(Activity activity, boolean light) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setLightMode(activity, light);
    }
}
