/*
 * A centered dialog asking the user to allow notifications. Four views, the text, the settings
 * row, the finger animation and the icon, all start the permission request through the helper with
 * the launcher given to the constructor, then close the dialog. The close icon only records the
 * event and closes. On dismissal the dialog posts a message on the bus and stores false under a
 * preference key, so code listening for that message learns the dialog is gone.
 */
package com.quavafen.template.module.newuser

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.DialogInformPermissionBinding
import com.tools.base.base.BaseFragmentDialog
import com.obraren.tool.core.bus.SimpleMsgBus as MessageBus
import com.obraren.tool.utils.SpUtils
import unnamed.NotificationPermissionHelper as NotifyPermissionHelper
import unnamed.SensorsTracker

/**
 * The launcher comes through the constructor rather than the arguments. The dialog serves as the
 * click listener for the four request views.
 */
class InformPermissionDialog(val mLauncher: ActivityResultLauncher<Intent>? = null) : BaseFragmentDialog<DialogInformPermissionBinding>(), View.OnClickListener {

    override fun initView(bundle: Bundle?) {
        // Made anew by the system (after rotation or process death) it has no launcher to open the settings with
        if (mLauncher == null) return dismiss()
        SensorsTracker.trackLeadPop(TextHelper.lookupText(""))

        getBinding().tvNotify.setOnClickListener(this)
        getBinding().llSetting.setOnClickListener(this)
        getBinding().lottieFinger.setOnClickListener(this)
        getBinding().ivNotify.setOnClickListener(this)
        getBinding().ivClose.setOnClickListener { view ->
            SensorsTracker.trackLeadPop(TextHelper.lookupText(""))
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun initWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = getWindowWidth()
            lp.height = getWindowHeight()
            window.attributes = lp
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): DialogInformPermissionBinding {
        return DialogInformPermissionBinding.inflate(inflater)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Any of the four request views starts the request; taps on other views are only recorded.
        if (v.id == R.id.tv_notify || v.id == R.id.ll_setting || v.id == R.id.lottie_finger || v.id == R.id.iv_notify) {
            SensorsTracker.trackLeadPop(TextHelper.lookupText(""))
            // The cast throws if the dialog is not hosted in an AppCompatActivity. The helper gets
            // a dismiss callback too, yet the dialog is also dismissed right after the call.
            NotifyPermissionHelper.requestPermission(context as AppCompatActivity, { dismiss() }, mLauncher)
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Runs whichever way the dialog closes, so the bus message and the preference write happen for
     * the close icon and the request views alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MessageBus.post(TextHelper.lookupText(""), "")
        SpUtils.putBoolean(TextHelper.lookupText(""), false)
    }
}
