/*
 * Singleton set of enabled log category names that callers query by value.
 */
package com.obraren.sceneadsdk.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录开启的日志类别。
 */
public final class LogSwitchManager {

    private static final LogSwitchManager INSTANCE = new LogSwitchManager();

    /**
     * The set is replaced whole and never changed after assignment. Being volatile, readers on
     * other threads see either the old set or the new one without locking.
     */
    private volatile Set<String> enabledValues = new HashSet<>();

    public static LogSwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * The set starts empty, so every category counts as disabled until setEnabledConfigs runs.
     */
    public boolean isDisabled(String value) {
        return !enabledValues.contains(value);
    }

    public void setEnabledConfigs(LogConfigE[] configs) {
        Set<String> values = new HashSet<>();
        for (LogConfigE config : configs) {
            values.add(config.getValue());
        }
        enabledValues = values;
    }
}
