/*
 * Orders scanned files by one of four modes: 1 sorts names A to Z, 2 sorts names Z to A and 4 puts
 * the smallest size first. Any other mode, including 3 and 0, puts the largest size first.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import com.pririvo.mvp.model.SelectionState;

import app.sdcard.CacheInfo;

import java.util.Comparator;

public class FileSortComparator implements Comparator<SelectionState>{
    private int sortMode = 3;

    public FileSortComparator(int mode){
        this.sortMode = mode;
    }

    @Override
    public int compare(SelectionState left, SelectionState right) {
        CacheInfo leftItem = left.getItem();
        CacheInfo rightItem = right.getItem();
        if(sortMode == 1){
            // Both names are lowercased first, so case does not affect the order.
            return leftItem.getName().toLowerCase().compareTo(rightItem.getName().toLowerCase());
        } else if(sortMode == 2){
            return rightItem.getName().toLowerCase().compareTo(leftItem.getName().toLowerCase());
        } else if(sortMode == 4){
            return Long.compare(leftItem.getSize(), rightItem.getSize());
        } else {
            return Long.compare(rightItem.getSize(), leftItem.getSize());
        }
    }
}
