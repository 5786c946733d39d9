/*
 * Declares the Room access points for the limit_platforms table: bulk upsert, delete by key,
 * clearing the table, and an observable list of all rows.
 */
package com.lanbelor.ads.config.db.dao;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanbelor.ads.config.db.entity.LimitPlatform;

import java.util.List;

/**
 * Limit platform DAO
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Dao
public interface LimitPlatformDao {

    /**
     * With REPLACE, a platform whose id is already stored has its old row dropped and the new
     * values written, so the call acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<LimitPlatform> platforms);

    @Delete
    int delete(List<LimitPlatform> platforms);

    @Query("DELETE FROM LIMIT_PLATFORMS")
    void deleteAll();

    /**
     * Observers receive the full list, sorted by platform id, and get it again after each change
     * to the table.
     */
    @Query("SELECT * FROM LIMIT_PLATFORMS ORDER BY PLATFORM_ID")
    LiveData<List<LimitPlatform>> getAll();
}
