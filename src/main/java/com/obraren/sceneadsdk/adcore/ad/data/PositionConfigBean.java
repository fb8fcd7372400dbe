/*
 * Holds a position's list of ad-source entries. The list starts empty and the getter returns it
 * live, so callers fill and reorder it in place. Each entry fixes platform, type and id at
 * construction; only the icon flag can change later.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：按优先级排列的广告源
 */
public class PositionConfigBean {

    private final List<PositionConfigItem> adConfig = new ArrayList<>();

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public static class PositionConfigItem {

        private final String adPlatform;
        private final int adType;
        private final String adId;
        /**
         * False until setUseIcon is called.
         */
        private boolean useIcon;

        public PositionConfigItem(String adPlatform, int adType, String adId) {
            this.adPlatform = adPlatform;
            this.adType = adType;
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public String getAdId() {
            return adId;
        }

        /**
         * 开屏是否使用点睛小窗
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
