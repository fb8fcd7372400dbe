package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Stand-in for CameraX (androidx.camera, which no registry here serves); the camera is a device, so this shows a
 * plain preview and keeps the zoom, torch and lens state that the app sets.
 */
public final class CameraInfo {

    private final LiveData<ZoomState> zoomState;
    private final LiveData<Integer> torchState;
    private final boolean flashUnit;

    public CameraInfo(LiveData<ZoomState> zoomState, LiveData<Integer> torchState, boolean flashUnit) {
        this.zoomState = zoomState;
        this.torchState = torchState;
        this.flashUnit = flashUnit;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public boolean hasFlashUnit() {
        return flashUnit;
    }
}
