/*
 * Returns the shared analytics manager as the third-party statistics channel; it creates nothing
 * new.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

/**
 * 第三方统计：神策
 */
public final class ThirdPartyFactory {

    private ThirdPartyFactory() {
    }

    public static SensorsDataManager getStatistics() {
        return SensorsDataManager.getInstance();
    }
}
