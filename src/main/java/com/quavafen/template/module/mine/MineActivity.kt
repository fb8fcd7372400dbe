/*
 * Hosts the personal page: ARouter can open it by its route path, and initView sets the status bar
 * style, reports a page event and places a MineFragment into fl_container. All page content lives
 * in that fragment; this activity only supplies the binding and the container.
 */
package com.quavafen.template.module.mine

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.ActivityMineBinding
import com.tools.base.function.fontscale.FontScaleObserverActivity
import com.obraren.tool.utils.StatusBarUtils
import unnamed.SensorsTracker

@Route(path = "/mine/MineActivity")
class MineActivity : FontScaleObserverActivity<ActivityMineBinding>() {

    override fun initView() {
        StatusBarUtils.setStatusBarStyle(this, false)
        SensorsTracker.trackInstallPage(TextHelper.lookupText(""))
        // After a configuration change the system has restored the fragment already
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            // commit() is asynchronous, so the fragment is attached after initView returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, MineFragment())
                .commit()
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityMineBinding {
        return ActivityMineBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun release() {
    }

}
