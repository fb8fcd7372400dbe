package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu ad SDK's video view (see {@link XAdNativeResponse}): a plain view that holds its ad; no
 * video plays on the host.
 */
public class XNativeView extends FrameLayout {

    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public NativeResponse getNativeItem() {
        return item;
    }

    public void render() {
    }
}
