/*
 * Lazily builds one Room database file, stat.db, on the application context and hands out its DAO.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.room.Room;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

/**
 * 统计事件的数据库
 */
public final class StatRepository {

    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking on the volatile field builds the database only once, even when
        // several threads ask at the same time.
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdCoreContext.getApplication(), StatDatabase.class, "stat.db").build();
                }
            }
        }
        return database;
    }

    public static StatDao getStatDao() {
        return getDatabase().getStatDao();
    }
}
