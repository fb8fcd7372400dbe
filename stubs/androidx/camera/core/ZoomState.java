package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera, which no registry here serves); the camera is a device, so this shows a
 * plain preview and keeps the zoom, torch and lens state that the app sets.
 */
public final class ZoomState {

    private final float linearZoom;

    public ZoomState(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public float getLinearZoom() {
        return linearZoom;
    }
}
