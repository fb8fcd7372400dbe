/*
 * Shows a live camera preview with a zoom slider, zoom buttons, a lens switch and a torch toggle,
 * and can freeze the current preview frame into a pinch-zoomable image. Camera setup starts only
 * after the permission request is granted; until then cameraController is null and the camera
 * actions find no controller. The frozen flag picks the mode. While live, the shared zoomSeekBar
 * drives camera linear zoom; while frozen, it drives the image scale, so each mode change rebinds
 * its listener and range. The system back key and the back button both leave frozen mode first,
 * and only then exit through the shortcut helper.
 */
package com.quavafen.template.module.glass

import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.github.chrisbanes.photoview.OnScaleChangedListener
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.ActivityCameraBinding
import com.tools.base.function.fontscale.FontScaleObserverActivity
import com.tools.base.function.shortcut.ShortcutHelper
import com.tools.base.function.shortcut.ShortcutParcel
import com.tools.base.function.tts.TTSManager
import com.tools.base.utils.ext.gone
import com.tools.base.utils.ext.visible
import com.obraren.tool.utils.Logger
import com.obraren.tool.utils.StatusBarUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmField
import unnamed.PermissionHelper
import unnamed.SensorsTracker

@Route(path = "/tool/CameraActivity")
class CameraActivity: FontScaleObserverActivity<ActivityCameraBinding>(), OnScaleChangedListener {

    /**
     * Filled from the launching intent by the autowired injector. It is non-null only when the
     * launch carried a shortcut parcel, which initView uses for entry tracking and resumeOrExit
     * hands to ShortcutHelper on exit.
     */
    @JvmField
    @Autowired(name = "shortcut_parcel")
    var shortcutParcel: ShortcutParcel? = null

    /**
     * True while the captured frame is shown instead of the live preview; it decides what back
     * does and which mode the zoom bar serves.
     */
    private var frozen = false


    /**
     * Stays null until permission is granted and startCamera runs, so camera calls made before
     * then go through safe calls and may have no effect.
     */
    private var cameraController: LifecycleCameraController? = null
    /**
     * Holds the frame grabbed from the preview on freeze; it is recycled when frozen mode is left.
     */
    private var bitmap: Bitmap? = null
    /**
     * Flipped before switchCamera checks that the lens exists, so it keeps the new value even when
     * that lens is missing.
     */
    private var isLensBackCamera = true

    companion object {
        private val ZOOM_TAG = TextHelper.lookupText("")
        private val TIME_PATTERN = TextHelper.lookupText("")
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityCameraBinding {
        return ActivityCameraBinding.inflate(inflater)
    }

    /**
     * 返回键：先退出定格画面，否则退出页面。
     */
    override fun onBackPressed() {
        resumeOrExit()
    }

    /**
     * Leaving frozen mode restores the preview and hands the zoom bar back to the camera, because
     * setupScaleSeekBar replaced the bar's listener and max; otherwise the page exits.
     */
    private fun resumeOrExit() {
        if (frozen) {
            frozen = false
            binding.cameraGroup.visible()
            binding.captureLayout.gone()
            // The image view is cleared before the bitmap is recycled so the view does not keep
            // drawing a recycled bitmap.
            binding.captureImage.setImageDrawable(null)
            bitmap?.recycle()
            setupZoomSeekBar()
        } else {
            ShortcutHelper.handleExit(shortcutParcel)
            finish()

        }
    }

    override fun initData() {

    }

    override fun onFontScaleChanged() {

    }

    override fun initView() {
        if (shortcutParcel != null) {
            SensorsTracker.trackHomepageEntry(TextHelper.lookupText(""))
        }
        TTSManager.stop()
        StatusBarUtils.setLightMode(this, true)
        // The camera starts only in onGranted, and a denial closes the page. Click listeners are
        // bound right away regardless, so taps before the grant see a null controller.
        PermissionHelper.request(this, TextHelper.lookupText(""), object : PermissionHelper.PermissionCallback() {
            override fun onDenied() {
                super.onDenied()
                SensorsTracker.trackLimitPop(TextHelper.lookupText(""))
                finish()
            }

            override fun onGranted() {
                SensorsTracker.trackMagnifyingLens(TextHelper.lookupText(""))
                SensorsTracker.trackLimitPop(TextHelper.lookupText(""))
                startCamera()
            }
        }, {
            SensorsTracker.trackLimitPop(TextHelper.lookupText(""))
        })
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.takePhotoButton.setOnClickListener {
            freezePreview()
        }

        binding.smallLayout.setOnClickListener {
            zoomOut()
        }

        binding.bigLayout.setOnClickListener {
            zoomIn()
        }

        binding.changeCameraLayout.setOnClickListener {
            SensorsTracker.trackLensPage(TextHelper.lookupText(""))
            isLensBackCamera = !isLensBackCamera
            switchCamera(isLensBackCamera)
        }

        binding.flashButton.setOnClickListener {
            toggleFlash()
        }

        binding.backButton.setOnClickListener {
            if (frozen) {
                SensorsTracker.trackLensPage(TextHelper.lookupText(""))
            } else {
                SensorsTracker.trackPhotoPage(TextHelper.lookupText(""))
            }
            resumeOrExit()
        }

        // Pinch scaling on the frozen image reports back through onScaleChange so the slider stays
        // in step.
        binding.captureImage.setOnScaleChangeListener(this)
    }

    /**
     * Steps linear zoom up by 0.1 and clamps it at 1, treating a missing zoom state as 0; from
     * 0.95 it gives 1.05, clamped to 1, and the bar shows 100.
     */
    @SuppressLint("RestrictedApi")
    private fun zoomIn() {
        SensorsTracker.trackLensPage(TextHelper.lookupText(""))
        val cameraInfo = cameraController?.cameraInfo ?: return
        var zoom = (cameraInfo.zoomState.value?.linearZoom?:0f) + .1f
        if (zoom <= 1) {
        } else {
            zoom = 1f
        }
        cameraController?.setLinearZoom(zoom)
        // The bar uses 0..100 for linear zoom 0..1.
        binding.zoomSeekBar.progress = (zoom * 100).toInt()
    }

    /**
     * Mirror of zoomIn: steps linear zoom down by 0.1 and clamps it at 0, so 0.05 becomes -0.05
     * and then 0.
     */
    @SuppressLint("RestrictedApi")
    private fun zoomOut() {
        SensorsTracker.trackLensPage(TextHelper.lookupText(""))
        val cameraInfo = cameraController?.cameraInfo ?: return
        var zoom = (cameraInfo.zoomState.value?.linearZoom?:0f) -
                .1f
        if (zoom >= 0) {
        } else {
            zoom = 0f
        }
        cameraController?.setLinearZoom(zoom)
        binding.zoomSeekBar.progress = (zoom * 100).toInt()
    }

    /**
     * Shows a centered toast with a fixed background, text color and text size 20.
     */
    private fun showToast(message: String, isLong: Boolean) {
        ToastUtils.make().setBgResource(R.drawable.common_shape_corn12_b3000000)
                .setGravity(Gravity.CENTER, 0, 0)
                .setTextColor(Color.parseColor(TextHelper.lookupText("")))
                .setTextSize(20)
                .setDurationIsLong(isLong)
                .show(message)
    }

    private fun startCamera() {
        val controller = LifecycleCameraController(this)
        // The lens check and the zoom bar setup wait for the controller's initialization future,
        // because hasCamera and cameraInfo need the camera provider to be ready; the listener runs
        // on the main thread.
        controller.initializationFuture.addListener({
            if (!controller.hasCamera(controller.cameraSelector)) {
                ToastUtils.showShort(TextHelper.lookupText(""))
                finish()
            }
            setupZoomSeekBar()
        }, ContextCompat.getMainExecutor(this))
        // Binding to the activity lifecycle lets the controller open and close the camera along
        // with the page.
        controller.bindToLifecycle(this)
        binding.viewFinder.controller = controller
        cameraController = controller
    }

    /**
     * Saves a capture to the shared external images collection under a name built from the current
     * time. One extra column is added only when SDK_INT is above P.
     */
    @SuppressLint("RestrictedApi")
    private fun takePhoto() {
        // Create time stamped name and MediaStore entry.
        val name = SimpleDateFormat(TIME_PATTERN, Locale.US)
                .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(TextHelper.lookupText(""), name)
            put(TextHelper.lookupText(""), TextHelper.lookupText(""))
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(TextHelper.lookupText(""), TextHelper.lookupText(""))
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions
                .Builder(
                        contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues)
                .build()

        cameraController?.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    // A failure is only logged; the user gets no message.
                    override fun onError(exc: ImageCaptureException) {
                        Logger.error(TextHelper.lookupText(""), TextHelper.lookupText("") + exc.message)
                    }

                    override fun
                            onImageSaved(output: ImageCapture.OutputFileResults){
                        val msg = TextHelper.lookupText("") +
                                output.savedUri
                        showToast(TextHelper.lookupText(""), false)
                        Logger.debug(TextHelper.lookupText(""), msg)
                    }
                })
    }


    /**
     * Each torch helper also swaps the flash icon to match the state it requested.
     */
    private fun turnOffTorch() {
        cameraController?.enableTorch(false)
        binding.flashButton.setImageResource(R.drawable.icon_camera_flash_off)
    }


    private fun turnOnTorch() {
        cameraController?.enableTorch(true)
        binding.flashButton.setImageResource(R.drawable.icon_camera_flash_on)
    }

    /**
     * Hides the camera controls, turns the torch off and shows the current preview frame in the
     * zoomable image, after rebinding the zoom bar to image scale. If the preview has no frame
     * yet, the bitmap is null and the image stays empty.
     */
    private fun freezePreview() {
        SensorsTracker.trackLensPage(TextHelper.lookupText(""))
        frozen = true
        binding.cameraGroup.gone()
        binding.captureLayout.visible()
        turnOffTorch()
        setupScaleSeekBar()
        bitmap = binding.viewFinder.bitmap
        bitmap?.let {
            binding.captureImage.setImageBitmap(it)
        }
    }
    /**
     * Maps the bar to image scale. The max is (maximumScale - minimumScale) * 100, and progress p
     * gives scale p/100 + minimumScale; with scales 1 to 3 the max is 200, and progress 50 sets
     * scale 1.5.
     */
    private fun setupScaleSeekBar() {
        var isSeekBarTouched = false
        binding.zoomSeekBar.also {
            it.progress = 0
            it.max = ((binding.captureImage.maximumScale - binding.captureImage.minimumScale) * 100).toInt()
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags change the scale, so progress written by onScaleChange does not
                    // feed back into setScale.
                    if (isSeekBarTouched) {
                        val percent = 1f * progress / 100 + binding.captureImage.minimumScale
                        binding.captureImage.setScale(percent, false)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    SensorsTracker.trackPhotoPage(TextHelper.lookupText(""))
                    isSeekBarTouched = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeekBarTouched = false
                }
            })
        }
    }

    /**
     * Maps progress 0..100 to camera linear zoom 0..1 and observes zoomState so button or pinch
     * zoom moves the bar. Earlier observers are removed first so that calls after an unfreeze or a
     * lens switch do not stack them. Without a controller, only the listener is set.
     */
    @SuppressLint("RestrictedApi")
    private fun setupZoomSeekBar() {
        var isSeekBarTouched = false
        val cameraInfo = cameraController?.cameraInfo
        cameraInfo?.let {
            val zoom = it.zoomState.value?.linearZoom ?: 0f
            binding.zoomSeekBar.also {seekBar ->
                seekBar.progress = (zoom * 100).toInt()
                seekBar.max = 100
                it.zoomState.removeObservers(this)
                it.zoomState.observe(this, androidx.lifecycle.Observer { state ->
                    val progress = (state.linearZoom * 100).toInt()
                    binding.zoomSeekBar.progress = progress
                })
            }
        }
        binding.zoomSeekBar?.let {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags set the zoom, because the observer also writes progress, and
                    // reacting to that would loop back into setLinearZoom.
                    if (isSeekBarTouched) {
                        val newZoom = 1f * progress / 100
                        cameraController?.setLinearZoom(newZoom)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    SensorsTracker.trackLensPage(TextHelper.lookupText(""))
                    isSeekBarTouched = true

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeekBarTouched = false
                }
            })
        }
    }

    /**
     * Switches only when the device has the requested lens, then resets the torch and rebinds the
     * zoom bar to the new camera's zoom state; otherwise it shows a toast.
     */
    private fun switchCamera(backCamera: Boolean) {
        val selector = if (backCamera) CameraSelector.DEFAULT_BACK_CAMERA  else
            CameraSelector.DEFAULT_FRONT_CAMERA
        if (cameraController?.hasCamera(selector) == true) {
            cameraController?.cameraSelector = selector
            turnOffTorch()
            setupZoomSeekBar()
        } else {
            ToastUtils.showShort(TextHelper.lookupText(""))
        }
    }

    /**
     * Uses the same offset as setupScaleSeekBar, so scale 1.5 with a minimum of 1 gives progress
     * 50. It is ignored outside frozen mode, where the bar serves the camera.
     */
    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        if (frozen && binding.captureImage.scale >= binding.captureImage.minimumScale) {
            binding.zoomSeekBar.progress =
                    (binding.captureImage.scale * 100 - binding.captureImage.minimumScale * 100).toInt()
        }
    }

    /**
     * Acts only when the current camera reports a flash unit or the back camera is selected;
     * otherwise a tap does nothing.
     */
    private fun toggleFlash() {
        if (cameraController?.cameraInfo?.hasFlashUnit() == true ||
                cameraController?.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            val cameraInfo = cameraController?.cameraInfo ?: return
            // Torch state 0 means the torch is off
            val flashTurnedOn = cameraInfo.torchState.value != 0
            if (flashTurnedOn) {
                SensorsTracker.trackLensPage(TextHelper.lookupText(""))
                turnOffTorch()
            } else {
                SensorsTracker.trackLensPage(TextHelper.lookupText(""))
                turnOnTorch()
            }
        }
    }
}
