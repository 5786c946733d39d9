/*
 * Holds one limit entry, keyed by platform id, with a start timestamp and a duration, mapped to
 * the limit_platforms table. Because the platform id is the only key, each platform has at most
 * one row, and a later insert through LimitPlatformDao replaces the earlier one.
 */
package com.lanbelor.ads.config.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Limited platform.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "limit_platforms")
public class LimitPlatform {

    /**
     * Must be non-null: it is the sole primary key, and deletes match rows on this value alone.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "platform_id")
    private String platformId;
    @ColumnInfo(name = "limit_start_timestamp")
    private long limitStartTimestamp;
    @ColumnInfo(name = "limit_duration")
    private long limitDuration;

    public long getLimitDuration() {
        return limitDuration;
    }

    public long getLimitStartTimestamp() {
        return limitStartTimestamp;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setLimitDuration(long limitDuration) {
        this.limitDuration = limitDuration;
    }

    public void setLimitStartTimestamp(long limitStartTimestamp) {
        this.limitStartTimestamp = limitStartTimestamp;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    @Ignore
    @Override
    public String toString() {
        return "LimitPlatform{" +
                "platformId='" + platformId + '\'' +
                ", limitStartTimestamp=" + limitStartTimestamp +
                ", limitDuration=" + limitDuration +
                '}';
    }
}
