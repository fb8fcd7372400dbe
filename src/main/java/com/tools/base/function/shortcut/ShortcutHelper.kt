package com.tools.base.function.shortcut

import com.blankj.utilcode.util.AppUtils

object ShortcutHelper {

    /** A page opened from a shortcut leads into the app when it is left. */
    fun handleExit(parcel: ShortcutParcel?) {
        if (parcel != null) {
            AppUtils.launchApp(AppUtils.getAppPackageName())
        }
    }
}
