/*
 * Implements ARouter's autowiring for CameraActivity by reading the shortcut parcel from the
 * launching intent's extras into the target. The target must be a CameraActivity, otherwise the
 * cast throws.
 */
package com.quavafen.template.module.glass

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.template.TextHelper
import com.tools.base.function.shortcut.ShortcutParcel

class `CameraActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        
        val targetActivity = target as CameraActivity
        
        targetActivity.shortcutParcel = targetActivity.intent.getParcelableExtra<ShortcutParcel>(TextHelper.lookupText(""))
    }
}
