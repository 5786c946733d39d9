/*
 * Describes one row of the flat list as a type, a group index, a child index and the flat
 * position, drawing on a small shared pool of reusable instances. obtain takes a pooled instance
 * or makes a new one and fills every field, and recycle returns it to the pool.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import java.util.ArrayList;

public class ExpandableListPosition {
    /**
     * Holds at most 5 spare instances, and all access is synchronized on the list itself.
     */
    private static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);

    public static final int GROUP = 1, CHILD = 2;

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition elp = obtainInstance();
        elp.type = type;
        elp.groupPos = groupPos;
        elp.childPos = childPos;
        elp.flatListPos = flatListPos;
        return elp;
    }

    private static ExpandableListPosition obtainInstance() {
        ExpandableListPosition elp;
        synchronized (pool) {
            if (pool.size() <= 0) {
                return new ExpandableListPosition();
            }
            elp = pool.remove(0);
        }
        // The reset runs outside the lock, since the removed instance now belongs only to this
        // caller.
        elp.reset();
        return elp;
    }

    public int groupPos;
    public int childPos;
    private int flatListPos;
    public int type;

    private ExpandableListPosition() {
    }

    private void reset() {
        this.groupPos = 0;
        this.childPos = 0;
        this.flatListPos = 0;
        this.type = 0;
    }

    /**
     * After recycling, the caller must stop using the object, because a later obtain may hand it
     * out and overwrite its fields. When the pool is full, the object is simply dropped.
     */
    public void recycle() {
        synchronized (pool) {
            if (pool.size() < 5) pool.add(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ExpandableListPosition.class != o.getClass()) return false;
        ExpandableListPosition that = (ExpandableListPosition) o;
        if (groupPos != that.groupPos) return false;
        if (childPos != that.childPos) return false;
        if (flatListPos != that.flatListPos) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Example: groupPos 1, childPos 2, flatListPos 3 and type 2 give ((1*31+2)*31+3)*31+2 =
        // 31808.
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "groupPos=" + groupPos +
                ", childPos=" + childPos +
                ", flatListPos=" + flatListPos +
                ", type=" + type +
                '}';
    }
}
