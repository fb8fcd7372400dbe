package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;

public final class ViewUtils {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
