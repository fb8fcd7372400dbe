package com.tools.base.function.fontscale

import androidx.lifecycle.MutableLiveData
import com.obraren.tool.utils.SpUtils

/**
 * The app's font scale (1.0, 1.2 or 1.3), kept in the settings store; each change is told to the screens that
 * observe it (FontScaleObserverActivity).
 */
object FontScaleManager {

    private const val KEY = "font_scale"

    internal val changes = MutableLiveData<Float>()

    @JvmStatic
    fun getFontScale(): Float = SpUtils.getString(KEY, "1.0").toFloat()

    @JvmStatic
    fun setFontScale(scale: Float) {
        SpUtils.putString(KEY, scale.toString())
        changes.value = scale
    }
}
