/*
 * A dialog anchored to the bottom of the screen that lets the user pick one of three text scales,
 * 1.0, 1.2 and 1.3, and shows a preview line sized at 20 dp times the current scale. The popup
 * flag stored in the arguments by show picks which analytics tracker each event goes to, and
 * whether the tip line appears. Tapping the size already in use only shows a toast. Tapping
 * another size swaps the three icons, dismisses the dialog and then stores the new scale through
 * FontScaleManager. The scale is read once in initView and kept in one local variable that the
 * three click handlers share.
 */
package com.quavafen.template.module.newuser

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.DialogTextSizeSettingBinding
import com.tools.base.base.BaseFragmentDialog
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.utils.ext.putArgs
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils
import com.obraren.weather.util.DimenUtil
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import unnamed.SensorsTracker

class FontScaleDialog : BaseFragmentDialog<DialogTextSizeSettingBinding>() {

    /**
     * Read from the arguments on first use; the cast to Boolean throws if that argument is absent.
     * NONE skips locking, so it assumes every read comes from one thread.
     */
    private val shownAsPopup: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(TextHelper.lookupText("")) as Boolean
    }

    private fun readFlag() = shownAsPopup

    /**
     * Sends the event to the popup tracker or the resizing tracker depending on the flag.
     */
    private fun trackState(state: Int) {
        if (readFlag()) {
            SensorsTracker.trackTextPop(TextHelper.lookupText(""))
        } else {
            SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
        }
    }

    override fun initView(bundle: Bundle?) {
        if (readFlag()) {
            SensorsTracker.trackTextPop(TextHelper.lookupText(""))
        } else {
            SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
        }
        // Pixel units keep the system font setting from scaling the preview a second time.
        // Example: at density 3, dpToPx(20) is 60 px, and at scale 1.3 the preview is 78 px.
        getBinding().tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(20) * FontScaleManager.getFontScale())
        // Closing dismisses first and then records the events.
        getBinding().ivClose.setOnClickListener { view ->
            dismissAllowingStateLoss()
            trackState(1)
            if (readFlag()) {
                SensorsTracker.trackTextPop(TextHelper.lookupText(""))
            } else {
                SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Only the popup mode shows the tip; otherwise it keeps the visibility set in the layout.
        if (readFlag()) {
            getBinding().tvTip.visibility = View.VISIBLE
        }

        // The handlers below compare this with the three constants exactly; a stored scale
        // matching none of them leaves every icon at its layout default, and a tap on any size
        // then counts as a change.
        var currentScale = FontScaleManager.getFontScale()

        // 初始化选中状态
        when (currentScale) {
            1.0f -> {
                getBinding().ivSmall.setImageResource(R.drawable.icon_text_setting_small_check)
            }
            1.2f -> {
                getBinding().ivMiddle.setImageResource(R.drawable.icon_text_setting_middle_check)
            }
            1.3f -> {
                getBinding().ivBig.setImageResource(R.drawable.icon_text_setting_big_check)
            }
        }

        getBinding().ivSmall.setOnClickListener { view ->
            if (readFlag()) {
                SensorsTracker.trackTextPop(TextHelper.lookupText(""))
            } else {
                SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
            }
            // Same size again: only a toast, and the dialog stays open.
            if (currentScale == 1.0f) {
                // 再点击当前使用，提示
                ToastUtils.showSingleToast(
                    requireContext(), TextHelper.lookupText("")
                )
            } else {
                // 切换状态
                getBinding().ivSmall.setImageResource(R.drawable.icon_text_setting_small_check)
                getBinding().ivMiddle.setImageResource(R.drawable.icon_text_setting_middle_normal)
                getBinding().ivBig.setImageResource(R.drawable.icon_text_setting_big_normal)
                // Updating the shared local lets the other two handlers see the new choice.
                currentScale = 1.0f
                trackState(2)
                // dismissAllowingStateLoss does not throw if the host has already saved its state;
                // the new scale is stored after the dismiss call.
                dismissAllowingStateLoss()
                FontScaleManager.setFontScale(1.0f)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        getBinding().ivMiddle.setOnClickListener { view ->
            if (readFlag()) {
                SensorsTracker.trackTextPop(TextHelper.lookupText(""))
            } else {
                SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
            }
            // Same pattern as the small size, with 1.2 as the value in use.
            if (currentScale == 1.2f) {
                // 再点击当前使用，提示
                ToastUtils.showSingleToast(
                    requireContext(), TextHelper.lookupText("")
                )
            } else {
                // 切换状态
                getBinding().ivSmall.setImageResource(R.drawable.icon_text_setting_small_normal)
                getBinding().ivMiddle.setImageResource(R.drawable.icon_text_setting_middle_check)
                getBinding().ivBig.setImageResource(R.drawable.icon_text_setting_big_normal)
                currentScale = 1.2f
                trackState(2)
                dismissAllowingStateLoss()
                FontScaleManager.setFontScale(1.2f)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        getBinding().ivBig.setOnClickListener { view ->
            if (readFlag()) {
                SensorsTracker.trackTextPop(TextHelper.lookupText(""))
            } else {
                SensorsTracker.trackTextResizing(TextHelper.lookupText(""))
            }
            // Same pattern again, with 1.3 as the value in use.
            if (currentScale == 1.3f) {
                // 再点击当前使用，提示
                ToastUtils.showSingleToast(
                    requireContext(), TextHelper.lookupText("")
                )
            } else {
                // 切换状态
                getBinding().ivSmall.setImageResource(R.drawable.icon_text_setting_small_normal)
                getBinding().ivMiddle.setImageResource(R.drawable.icon_text_setting_middle_normal)
                getBinding().ivBig.setImageResource(R.drawable.icon_text_setting_big_check)
                currentScale = 1.3f
                trackState(2)
                dismissAllowingStateLoss()
                FontScaleManager.setFontScale(1.3f)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun getHorizontalPadding(): Int {
        return 0
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    /**
     * A transparent window background lets the layout's own shape show. The padding here is 0, so
     * the content spans the full width, pinned to the bottom.
     */
    override fun initWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = getWindowWidth()
            params.height = getWindowHeight()
            window.attributes = params
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): DialogTextSizeSettingBinding {
        return DialogTextSizeSettingBinding.inflate(inflater)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        readFlag()
    }

    companion object {

        private val ARG_KEY = TextHelper.lookupText("")

        @JvmStatic
        fun show(activity: FragmentActivity, shownAsPopup: Boolean): FontScaleDialog {
            val dialog = FontScaleDialog()
            dialog.putArgs(TextHelper.lookupText("") to shownAsPopup)
            dialog.show(activity.supportFragmentManager, TextHelper.lookupText(""))
            return dialog
        }
    }
}
