/*
 * One Room row per statistics event, keyed by session id, so an insert with an existing id
 * replaces that row.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一条待上报的统计事件
 */
@Entity
public class Stat {

    @PrimaryKey
    @NonNull
    public String sessionId = "";

    public String eventName;

    public String content;

    public long statCacheTime;

    /** 正在上报 */
    public boolean uploadEnable;

    /** 已上报 */
    public boolean uploadSuccess;
}
