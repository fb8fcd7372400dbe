package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for CameraX (androidx.camera, which no registry here serves); the camera is a device, so this shows a
 * plain preview and keeps the zoom, torch and lens state that the app sets.
 */
public class PreviewView extends FrameLayout {

    private LifecycleCameraController controller;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setController(LifecycleCameraController controller) {
        this.controller = controller;
    }

    public LifecycleCameraController getController() {
        return controller;
    }

    /** The current frame: the plain preview, as large as the view. */
    public Bitmap getBitmap() {
        if (controller == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }
}
