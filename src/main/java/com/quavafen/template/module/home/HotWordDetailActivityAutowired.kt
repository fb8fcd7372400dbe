/*
 * Copies the url extra from the launching intent into HotWordDetailActivity. The field keeps its
 * current value when the intent has no extras or the key has no string mapped. The cast means any
 * other target type throws ClassCastException.
 */
package com.quavafen.template.module.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.template.TextHelper

class `HotWordDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as HotWordDetailActivity
        val extras = substitute.intent.extras
        substitute.url = if (extras == null) substitute.url else extras.getString(TextHelper.decode("WEpa"), substitute.url)
    }
}
