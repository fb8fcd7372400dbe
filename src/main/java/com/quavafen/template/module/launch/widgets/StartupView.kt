/*
 * A plain FrameLayout subclass. @JvmOverloads emits the one-argument constructor and the
 * two-argument one that XML inflation calls.
 */
package com.quavafen.template.module.launch.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StartupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
