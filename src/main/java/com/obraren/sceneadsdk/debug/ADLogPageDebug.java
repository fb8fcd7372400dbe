/*
 * Stores which log categories are enabled as a set of LogConfigE names in SPUtils, and builds a
 * debug panel with one switch per category. getEnabledLogConfigs reads that set and writes three
 * defaults the first time it finds nothing. Each switch's onChangeValue rewrites the stored set,
 * then passes the re-read result to LogSwitchManager.setEnabledConfigs. A switch's initial checked
 * state is read from LogSwitchManager rather than from the stored set.
 */
package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.template.TextHelper;
import com.obraren.debugtools.DebugToolsHelper;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogSwitchManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日志开关调试页面
 *
 */
public class ADLogPageDebug {

    /**
     * SPUtils file name under which the enabled-category set is kept.
     */
    private static final String SP_NAME = TextHelper.lookupText("");
    /**
     * Key of the string set of enabled LogConfigE names inside that file.
     */
    private static final String KEY_ENABLED_CONFIGS = TextHelper.lookupText("");

    /**
     * The activity argument is ignored; showDebugPanel builds everything from Utils.getApp().
     */
    public ADLogPageDebug(Activity activity) {}

    /**
     * 读取已开启的日志类型，首次读取时写入默认配置
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        SPUtils instance = SPUtils.getInstance(SP_NAME);
        Set<String> stringSet = instance.getStringSet(KEY_ENABLED_CONFIGS, null);
        // A null set means the key was never written. USER_TAG, AD_LOAD and AD_SOURCE are stored
        // with commit=true, so the write completes before the method returns and later reads see
        // them.
        if (stringSet == null) {
            stringSet = new HashSet<>();
            stringSet.add(LogConfigE.USER_TAG.name());
            stringSet.add(LogConfigE.AD_LOAD.name());
            stringSet.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(SP_NAME).put(KEY_ENABLED_CONFIGS, stringSet, true);
        }
        List<LogConfigE> list = new ArrayList<>();
        // A stored name with no matching enum constant makes valueOf throw. It is skipped, so
        // stored {"AD_LOAD", "UNKNOWN"} yields [AD_LOAD] while the stored set keeps both entries.
        for (String name : stringSet) {
            LogConfigE config = null;
            try {
                config = LogConfigE.valueOf(name);
            } catch (IllegalArgumentException ignored) {
            }
            if (config != null) {
                list.add(config);
            }
        }
        // Array order follows HashSet iteration, not enum declaration order.
        return list.toArray(new LogConfigE[0]);
    }

    /**
     * Builds one switch bound to a single category. Its title shows the enum name and its
     * description on two lines, and it is always clickable.
     */
    private DebugModelItem buildSwitchItem(final LogConfigE logConfigE) {
        return new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // Checked unless LogSwitchManager reports this category's value as disabled.
                return !LogSwitchManager.getInstance().isDisabled(logConfigE.getValue());
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                Set<String> stringSet = SPUtils.getInstance(TextHelper.lookupText(""))
                        .getStringSet(TextHelper.lookupText(""), null);
                // A missing set becomes empty. So toggling PUSH on before any getEnabledLogConfigs
                // call stores only {PUSH}, without the three defaults. The mutable copy avoids
                // editing the set returned by SharedPreferences.getStringSet, which must not be
                // modified.
                Set<String> saved = stringSet == null ? new HashSet<String>() : stringSet;
                HashSet<String> updated = new HashSet<>(saved);
                if (checked) {
                    updated.add(logConfigE.name());
                } else {
                    updated.remove(logConfigE.name());
                }
                SPUtils.getInstance(TextHelper.lookupText(""))
                        .put(TextHelper.lookupText(""), updated, true);
                // Reloading from storage keeps LogSwitchManager in line with what was just
                // committed.
                LogSwitchManager.getInstance().setEnabledConfigs(ADLogPageDebug.getEnabledLogConfigs());
            }

            @Override
            public String showTitle() {
                return logConfigE.name() + "\n" + logConfigE.getDesc();
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }

    /**
     * Package-private entry point that adds a model with 16 category switches to DebugToolsHelper
     * and shows it.
     */
    void showDebugPanel() {
        DebugToolsHelper.getInstance(Utils.getApp()).appendDebugModel(
                DebugModel.newDebugModel(Utils.getApp(), TextHelper.lookupText("")).appendItem(buildSwitchItem(LogConfigE.USER_TAG))
                      .appendItem(buildSwitchItem(LogConfigE.AD_LOAD))
                      .appendItem(buildSwitchItem(LogConfigE.HIGH_ECPM))
                      .appendItem(buildSwitchItem(LogConfigE.AD_SOURCE))
                      .appendItem(buildSwitchItem(LogConfigE.NET_REQUEST))
                      .appendItem(buildSwitchItem(LogConfigE.AD_STATIST_LOG))
                      .appendItem(buildSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                      .appendItem(buildSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                      .appendItem(buildSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                      .appendItem(buildSwitchItem(LogConfigE.INSIDE_GUIDE))
                      .appendItem(buildSwitchItem(LogConfigE.LOCK_SCREEN))
                      .appendItem(buildSwitchItem(LogConfigE.WIND_CONTROL))
                      .appendItem(buildSwitchItem(LogConfigE.PUSH))
                      .appendItem(buildSwitchItem(LogConfigE.BEHAVIOR))
                      .appendItem(buildSwitchItem(LogConfigE.PLUGIN))
                      .appendItem(buildSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
        ).show();
    }

}
