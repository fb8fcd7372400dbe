/*
 * Shows an about screen with the app icon, name and version, and hides a diagnostics panel behind
 * repeated taps on the version text. initView fills the header, then wires the back button, the
 * tap counter and the log switch, and each of their handlers also reports the click to Sensors
 * Analytics. mClickTime is the only state shared between taps and lives only as long as the
 * activity, so the countdown restarts whenever the screen is reopened.
 */
package com.quavafen.template.module.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.ActivityAboutUsBinding
import com.tools.base.function.fontscale.FontScaleObserverActivity
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.weather.util.DimenUtil
import unnamed.AndroidIdProvider
import unnamed.ChannelUtils
import unnamed.DevModeHelper
import unnamed.KeyValueDelegate as PrefDelegate
import unnamed.PreferenceConfig

class AboutUsActivity : FontScaleObserverActivity<ActivityAboutUsBinding>() {

    /**
     * Taps left before the diagnostics panel opens: starting from 8, the ninth tap opens it, and
     * the value then stays at 0, so each later tap refills the panel.
     */
    private var mClickTime = 8

    /**
     * Kept in a key-value store through the delegate, with false as the default when nothing has
     * been stored.
     */
    private var devModeSetting by PrefDelegate(TextHelper.lookupText(""), false)

    private fun showLogo() {
        val logo = AppUtils.getAppIcon()
        // getAppIcon can return null, in which case the image view keeps whatever the layout gives
        // it.
        if (logo != null) {
            Glide.with(this)
                .load(logo)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DimenUtil.dpToPx(12))))
                .into(binding.appIcon)
        }
    }

    private fun showName() {
        binding.appName.text = AppUtils.getAppName()
    }

    private fun showVersion() {
        val versionName = AppUtils.getAppVersionName()
        val text = TextHelper.lookupText("") + versionName
        binding.appVersion.text = text
    }

    private fun setDevMode(open: Boolean) {
        devModeSetting = open
    }

    private fun showToast(msg: String) {
        ToastUtils.showSingleToast(applicationContext, msg)
    }

    private val isDevMode: Boolean
        get() = devModeSetting == true

    override fun initView() {
        StatusBarUtils.setStatusBarStyle(this, true)
        binding.backButton.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        showLogo()
        showName()
        showVersion()

        binding.appVersion.setOnClickListener {
            // Countdown trace from 8: taps one to four bring it to 4 with no toast, taps five to
            // eight bring it to 3, 2, 1 and 0 and toast each new count, and the ninth tap arrives
            // here.
            if (mClickTime == 0) {
                binding.infoGroup.visibility = View.VISIBLE
                // The format string receives six values in order: channel name, channel id, a
                // cached preference value, the Android ID, and one of two texts for each of the
                // two preference flags.
                binding.activityInfoTitle.text = String.format(
                    TextHelper.lookupText(""),
                    ChannelUtils.getChannelName(this),
                    ChannelUtils.getChannelId(this),
                    PreferenceConfig.getCachedValue(),
                    AndroidIdProvider.getAndroidId(this),
                    if (PreferenceConfig.isPrefFlagEnabled()) TextHelper.lookupText(
                        ""
                    ) else TextHelper.lookupText(""),
                    if (PreferenceConfig.isFeatureEnabled()) TextHelper.lookupText(
                        ""
                    ) else TextHelper.lookupText("")
                )
            } else {
                mClickTime--
                if (mClickTime <= 3)
                    showToast(String.format(TextHelper.lookupText(""), mClickTime))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The saved state is applied before the listener is attached, so this assignment does not
        // call DevModeHelper.setEnabled.
        binding.logcatSwitch.isChecked = DevModeHelper.isEnabled()
        binding.logcatSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked ->
            DevModeHelper.setEnabled(this, isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun release() {
    }

}
