package com.lanbelor.ads.config.db.entity;

import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Ad Impression info.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "AdImpressionInfo")
public class AdImpressionInfo {

    /**
     * With autoGenerate, an id of 0 marks an entity not yet stored; insert lets the database
     * choose the id but does not write it back into this object.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "unit_id")
    private String unitId;
    @ColumnInfo(name = "value")
    private double value;
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUnitId() {
        return unitId;
    }

    public double getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Ignore
    @Override
    public String toString() {
        return "AdImpressionValue{" +
                "id=" + id +
                ", unitId=" + unitId +
                ", value=" + value +
                ", timestamp=" + timestamp +
                '}';
    }
}
