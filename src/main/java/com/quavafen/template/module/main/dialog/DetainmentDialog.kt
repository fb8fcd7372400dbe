/*
 * A dialog fragment that, on view setup, sends a popup event and scales its two text buttons by
 * FontScaleManager's factor. It wires four click targets, each sending a SensorsTracker event
 * first: close dismisses, enterText and pictureImage call ExtActions.open, and backText dismisses
 * and starts an activity. initData has MainViewModel load an ad into adContainer, dismissing the
 * dialog from the callback. showIn creates and shows an instance.
 */
package com.quavafen.template.module.main.dialog

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.DialogDetainmentBinding
import com.quavafen.template.module.main.MainViewModel
import com.tools.base.base.BaseFragmentDialog
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.utils.ext.ExtActions
import com.obraren.weather.util.DimenUtil

import unnamed.SensorsTracker

class DetainmentDialog : BaseFragmentDialog<DialogDetainmentBinding>() {

    companion object {

        fun showIn(activity: FragmentActivity): DetainmentDialog {
            return DetainmentDialog().also {
                // show commits a fragment transaction that runs later, so the returned dialog has
                // no views or binding yet.
                it.show(activity.supportFragmentManager, TextHelper.lookupText(""))
            }
        }
    }

    /**
     * viewModels scopes this MainViewModel to the dialog fragment, so it is a separate instance
     * from any the activity holds.
     */
    private val viewModel by viewModels<MainViewModel>()

    override fun getDialogMarginTop(): Int {
        return DimenUtil.dpToPx(34)
    }

    override fun initData() {
        viewModel.loadAd(requireActivity(), binding.adContainer) {
            dismissAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SensorsTracker.trackPopupEvent(TextHelper.lookupText(""))
        binding.enterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(16).toFloat() * FontScaleManager.getFontScale())
        binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(16).toFloat() * FontScaleManager.getFontScale())
        binding.closeButton.setOnClickListener {
            SensorsTracker.trackPopupEvent(TextHelper.lookupText(""))
            dismissAllowingStateLoss()
        }
        binding.enterText.setOnClickListener {
            SensorsTracker.trackPopupEvent(TextHelper.lookupText(""))
            ExtActions.open(TextHelper.lookupText(""))
        }
        binding.pictureImage.setOnClickListener {
            SensorsTracker.trackPopupEvent(TextHelper.lookupText(""))
            ExtActions.open(TextHelper.lookupText(""))
        }
        binding.backText.setOnClickListener {
            SensorsTracker.trackPopupEvent(TextHelper.lookupText(""))
            dismissAndOpenApp()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDetainmentBinding {
        // The container is not passed, so the binding is inflated with no parent.
        return DialogDetainmentBinding.inflate(inflater)
    }

    /**
     * dismissAllowingStateLoss commits its removal later, so the fragment is still attached when
     * startActivity runs below.
     */
    fun dismissAndOpenApp() {
        dismissAllowingStateLoss()
        // The intent names no component, so the system picks the activity; with no match,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(TextHelper.lookupText(""))
        intent.addCategory(TextHelper.lookupText(""))
        startActivity(intent)
    }

    /**
     * Click listeners are all set in initView.
     */
    override fun initListener() {
    }
}
