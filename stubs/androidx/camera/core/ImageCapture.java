package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Stand-in for CameraX (androidx.camera, which no registry here serves); the camera is a device, so this shows a
 * plain preview and keeps the zoom, torch and lens state that the app sets.
 */
public final class ImageCapture {

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        public Uri getSavedUri() {
            return null;
        }
    }

    public static final class OutputFileOptions {

        public static final class Builder {
            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            }

            public OutputFileOptions build() {
                return new OutputFileOptions();
            }
        }
    }
}
