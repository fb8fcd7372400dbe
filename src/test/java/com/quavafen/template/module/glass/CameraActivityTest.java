/*
 * Opens CameraActivity through its ARouter route and drives its controls through the view binding.
 * Two clicks on bigLayout bring the zoom bar to 20, and one on smallLayout brings it back to 10.
 * The flash button toggles its icon, and switching lens resets zoom and keeps the flash off.
 * Taking a photo freezes a captured image whose scale moves the zoom bar. Back first leaves the
 * frozen view and only then finishes the activity.
 */
package com.quavafen.template.module.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.template.R;
import com.quavafen.template.databinding.ActivityCameraBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Reads the drawable resource the icon was created from, so it can be compared with R ids.
     */
    private static int flashIcon(ImageView flash) {
        return shadowOf(flash.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMagnifierZoomsLightsSwitchesLensFreezesAndExits() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        // Navigating by route only starts an intent. The activity is then built from that intent
        // so it gets whatever the route put in it.
        ARouter.getInstance().build("/tool/CameraActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Lets anything posted during setup run before the binding is read.
        ShadowLooper.idleMainLooper();
        ActivityCameraBinding binding = activity.binding;

        binding.bigLayout.performClick();
        binding.bigLayout.performClick();
        assertEquals(20, binding.zoomSeekBar.getProgress());
        binding.smallLayout.performClick();
        assertEquals(10, binding.zoomSeekBar.getProgress());

        binding.flashButton.performClick();
        assertEquals(R.drawable.icon_camera_flash_on, flashIcon(binding.flashButton));
        binding.flashButton.performClick();
        assertEquals(R.drawable.icon_camera_flash_off, flashIcon(binding.flashButton));

        // After switching lens the zoom bar is back at 0, and a flash click still shows the off
        // icon.
        binding.changeCameraLayout.performClick();
        assertEquals(0, binding.zoomSeekBar.getProgress());
        binding.flashButton.performClick();
        assertEquals(R.drawable.icon_camera_flash_off, flashIcon(binding.flashButton));

        binding.takePhotoButton.performClick();
        assertEquals(View.VISIBLE, binding.captureLayout.getVisibility());
        assertNotNull(binding.captureImage.getDrawable());
        // Scaling the frozen image by 2 sets the zoom bar to 100, so the image's scale drives the
        // bar too.
        binding.captureImage.setScale(2f, false);
        assertEquals(100, binding.zoomSeekBar.getProgress());

        // The first back only hides the captured image; the activity stays open.
        activity.onBackPressed();
        assertEquals(View.GONE, binding.captureLayout.getVisibility());
        assertFalse(activity.isFinishing());

        // frozen again while the preview has no frame (no size): no recycled frame is left to draw
        binding.viewFinder.layout(0, 0, 0, 0);
        binding.takePhotoButton.performClick();
        Drawable shown = binding.captureImage.getDrawable();
        assertTrue(shown == null || !((BitmapDrawable) shown).getBitmap().isRecycled());
        activity.onBackPressed();

        // With nothing frozen, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
