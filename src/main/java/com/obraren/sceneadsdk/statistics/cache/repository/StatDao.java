/*
 * Room queries over cached events. Rows are inserted, the unsent ones counted and read, rows are
 * flagged while uploading and flagged once sent, and sent rows are deleted.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    @Query("SELECT COUNT(*) FROM Stat WHERE uploadSuccess = 0")
    int count();

    @Query("SELECT * FROM Stat WHERE uploadSuccess = 0")
    List<Stat> queryAll();

    @Query("UPDATE Stat SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
    void markUploading(List<String> sessionIds);

    /**
     * Clears the uploading flag on every row, sent or not.
     */
    @Query("UPDATE Stat SET uploadEnable = 0")
    void resetMarks();

    /** 服务器已收到的事件 */
    @Query("UPDATE Stat SET uploadSuccess = 1 WHERE sessionId IN (:sessionIds)")
    void insertAll(List<String> sessionIds);

    /**
     * Only rows flagged as sent are removed; unsent rows stay whatever their uploading flag.
     */
    @Query("DELETE FROM Stat WHERE uploadSuccess = 1")
    void deleteMarked();
}
