package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (not served here): an image view that scales its image between the minimum (1) and the
 * maximum (3) and tells its listener of each change.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MINIMUM_SCALE = 1f;
    private static final float MAXIMUM_SCALE = 3f;
    private float scale = MINIMUM_SCALE;
    private OnScaleChangedListener listener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.listener = listener;
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale, boolean animate) {
        float factor = scale / this.scale;
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
        if (listener != null) {
            listener.onScaleChange(factor, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
