package com.tools.base.function.fontscale

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * A screen on a view binding that follows the font scale: its route's extras are injected, the binding is made and
 * shown, then initView and
 * initData run; when the scale changes, onFontScaleChanged applies it (by default the screen is made anew).
 */
abstract class FontScaleObserverActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    private var fontScale = 0f

    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

    protected abstract fun initView()

    protected abstract fun initData()

    open fun onFontScaleChanged() {
        recreate()
    }

    open fun release() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        fontScale = FontScaleManager.getFontScale()
        FontScaleManager.changes.observe(this) {
            if (FontScaleManager.getFontScale() != fontScale) {
                fontScale = FontScaleManager.getFontScale()
                onFontScaleChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }
}
