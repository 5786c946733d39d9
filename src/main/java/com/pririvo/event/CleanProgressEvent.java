package com.pririvo.event;

/**
 * Posted when a clean flow ends: its type, start time and the page it came from.
 */
public class CleanProgressEvent {
    public int type;
    public long startTime;
    public String page;

    public CleanProgressEvent(int type, long startTime, String page) {
        this.type = type;
        this.startTime = startTime;
        this.page = page;
    }
}
