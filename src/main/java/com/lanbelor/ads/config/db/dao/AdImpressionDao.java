/*
 * Declares the Room access points for the AdImpressionInfo table: inserting one impression row,
 * updating a set of existing rows matched by id, and reading every stored row at once.
 */
package com.lanbelor.ads.config.db.dao;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbelor.ads.config.db.entity.AdImpressionInfo;

import java.util.List;
import java.util.Set;

/**
 * Ad Impression DAO
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Dao
public interface AdImpressionDao {

    @Insert
    void insert(AdImpressionInfo info);

    @Update
    int update(Set<AdImpressionInfo> infos);

    @Query("SELECT * FROM AdImpressionInfo")
    List<AdImpressionInfo> getAll();
}
