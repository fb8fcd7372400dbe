/*
 * Joins the path's entrance, the path's source and the module id with underscores, so a, b and m
 * give a_b_m.
 */
package com.obraren.sceneadsdk.statistics;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 统计用的页面位置：场景路径的入口、来源加模块
 */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    public static String getPagePosition(String moduleId, SceneAdPath path) {
        return path.getActivityEntrance() + "_" + path.getActivitySource() + "_" + moduleId;
    }
}
