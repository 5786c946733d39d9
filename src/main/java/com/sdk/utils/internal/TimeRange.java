package com.sdk.utils.internal;

import com.sdk.utils.LogUtils;

import java.util.Calendar;

/**
 * Checks the current time against startTime and endTime. A range whose startTime is not below
 * endTime is never valid.
 */
public class TimeRange {
    private long startTime;
    private long endTime;
    private boolean useUtc;

    public TimeRange(long startTime, long endTime, boolean useUtc) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.useUtc = useUtc;
    }

    /**
     * Gets a unix time for the time zone set in the instance.
     */
    private long currentTime() {
        long currentTime;
        if (!useUtc) {
            // Do not convert by time zone
            currentTime = System.currentTimeMillis();
        } else {
            // Convert by time zone
            Calendar calendar = Calendar.getInstance();
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            // With useUtc set, the epoch time is shifted back by the zone and DST offsets. At
            // UTC+8 without DST the result is 28,800,000 ms below currentTimeMillis.
            calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
            currentTime = calendar.getTime().getTime();
        }

        return currentTime;
    }

    /**
     * Determines whether the range is valid and the current time is still before the end time.
     *
     * @return False if the start time is equal or greater than the end time.
     * False if the current time is not before the end time.
     */
    public boolean isNotExpired() {
        return (startTime < endTime)
                && (currentTime() < endTime);
    }

    /**
     * Determines whether the current time is within the start and expiration times.
     *
     * @return True if the current time is within the time range.
     */
    public boolean isInRange() {
        if (startTime < endTime) {
            long currentTime = currentTime();
            LogUtils.logVerboseWithTag("TimeHelper",
                    "after:st:" + startTime + ";"
                            + "et:" + endTime + ";"
                            + "now:" + currentTime);
            // Both bounds are exclusive, so a time equal to startTime or endTime is out of range.
            return (currentTime > startTime) && (currentTime < endTime);
        }
        return false;
    }
}
