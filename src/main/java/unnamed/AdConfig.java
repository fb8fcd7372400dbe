/*
 * A plain field holder. Getters exist only for enabled, triggerEnabled and allowed; package code
 * reads the remaining fields directly.
 */
package unnamed;

import java.util.List;

/**
 * 远程广告配置
 */
class AdConfig {
    boolean enabled;
    int timeoutSeconds;
    int cacheSeconds;
    int retryCount;
    boolean flagE;
    boolean flagG;
    boolean flagH;
    boolean flagI;
    boolean flagJ;
    List<AdConfigItem> items;
    boolean triggerEnabled;
    boolean allowed;

    boolean isEnabled() {
        return enabled;
    }

    boolean isTriggerEnabled() {
        return triggerEnabled;
    }

    boolean isAllowed() {
        return allowed;
    }
}
