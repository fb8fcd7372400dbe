/*
 * A process-wide map from ad id to its config. A put with an id that is already present replaces
 * the old entry. put and load share one lock, and load returns a copy that callers can iterate
 * while others put.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告id配置：服务器广告位配置（PositionConfigLoader）里出现过的各广告联盟广告位 id
 */
final class AdSourceConfigLoader {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    static synchronized void put(String adId, AdSourceIDConfig config) {
        CONFIGS.put(adId, config);
    }

    static synchronized Map<String, AdSourceIDConfig> load() {
        return new HashMap<>(CONFIGS);
    }
}
