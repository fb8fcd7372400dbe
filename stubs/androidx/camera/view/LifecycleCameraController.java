package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX (androidx.camera, which no registry here serves); the camera is a device, so this shows a
 * plain preview and keeps the zoom, torch and lens state that the app sets.
 */
public class LifecycleCameraController {

    /** Ready at once: the stand-in has no device to open. */
    public static final class InitializationFuture {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }

    private final InitializationFuture initializationFuture = new InitializationFuture();
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(0f));
    private MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private CameraInfo cameraInfo = new CameraInfo(zoomState, torchState, true);
    private LifecycleOwner lifecycleOwner;

    public LifecycleCameraController(Context context) {
    }

    public InitializationFuture getInitializationFuture() {
        return initializationFuture;
    }

    public boolean hasCamera(CameraSelector selector) {
        return selector != null;
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    /** Another lens: its own zoom and torch, and a flash unit on the back camera only. */
    public void setCameraSelector(CameraSelector selector) {
        cameraSelector = selector;
        zoomState = new MutableLiveData<>(new ZoomState(0f));
        torchState = new MutableLiveData<>(0);
        cameraInfo = new CameraInfo(zoomState, torchState, selector == CameraSelector.DEFAULT_BACK_CAMERA);
    }

    public void bindToLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public CameraInfo getCameraInfo() {
        return lifecycleOwner == null ? null : cameraInfo;
    }

    public void setLinearZoom(float linearZoom) {
        zoomState.setValue(new ZoomState(Math.max(0f, Math.min(1f, linearZoom))));
    }

    public void enableTorch(boolean torchEnabled) {
        torchState.setValue(torchEnabled && cameraInfo.hasFlashUnit() ? 1 : 0);
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(new ImageCaptureException("no camera device")));
    }
}
