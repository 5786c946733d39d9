/*
 * Callbacks the presenter uses to drive the large-file screen, which implements them.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import com.pririvo.mvp.model.SelectionState;

import app.sdcard.CacheInfo;

import java.util.List;

interface BigFileView {


    void setPermissionDialogShowing(boolean showing);

    void onScanFinished(List<SelectionState> results);

    void onItemScanned(CacheInfo item);

    void onScanFailed();

    /**
     * clearSelection is true after a type change, which unticks every file, and false after a
     * re-sort.
     */
    void onFilterChanged(boolean clearSelection, String typeTitle, List<SelectionState> list);

    void onClose();

    /** The user confirmed deleting these selected files. */
    void onDeleteConfirmed(List<SelectionState> items);

}
