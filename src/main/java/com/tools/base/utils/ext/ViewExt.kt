/*
 * Top-level View, String and Fragment extensions, plus ExtActions, which routes paths through
 * ARouter and sends events to SensorsTracker.
 */
package com.tools.base.utils.ext

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * Toggles through isVisible: VISIBLE becomes GONE, while GONE or INVISIBLE becomes VISIBLE.
 */
fun View.updateVisibility() {
    isVisible = !isVisible
}

fun String.navigate() = ExtActions.open(this)

fun String?.toText(): String = this ?: ""

fun Fragment.putArgs(vararg args: Pair<String, Any?>) {
    // Replaces any existing arguments. bundleOf throws IllegalArgumentException for a value type
    // that a Bundle cannot hold.
    arguments = bundleOf(*args)
}

object ExtActions {

    /** Opens the page routed at [path]. */
    fun open(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /** Tracks the event [name] with one property. */
    fun trackEvent(name: String, property: Pair<String, String>) {
        SensorsTracker.track(name, JSONObject(mapOf(property)))
    }
}
