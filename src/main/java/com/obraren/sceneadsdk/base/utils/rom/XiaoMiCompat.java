/*
 * Provides the Xiaomi behaviour of RomCompat: matchRom selects it only on Xiaomi devices below
 * Android 10 (Q). startActivity prepares the Intent, including a reflective call with an int
 * argument, and then launches it.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Method;

/**
 * @Description: xiaomi 兼容
 */
public final class XiaoMiCompat implements RomCompat {

    @Override
    public boolean matchRom() {
        return RomUtils.isXiaomi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        // A context that is not an Activity has no task of its own, so startActivity from it
        // requires FLAG_ACTIVITY_NEW_TASK and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // 通过反射调用 Intent 上的隐藏方法，参数为 2
            Method method = intent.getClass().getDeclaredMethod(TextHelper.lookupText(""), int.class);
            method.invoke(intent, 2);
        } catch (Exception e) {
            // 反射异常
            LogUtils.loge(TextHelper.lookupText(""), e.getMessage());
        }
        // Runs whether or not the reflective call succeeded, because the catch block only logs the
        // failure.
        context.startActivity(intent);
    }
}
