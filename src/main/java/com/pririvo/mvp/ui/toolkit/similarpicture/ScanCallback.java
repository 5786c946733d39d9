/*
 * Methods the similar-photo screen implements to receive selection totals, data changes,
 * permission-dialog state, scan results and clean requests.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import app.photo.similar.SimilarGroup;

import java.util.List;
import java.util.Set;

interface ScanCallback {

    void onSelectionUpdated(long newSize, long itemCount);

    void onDataChanged();

    void setPermissionDialogShowing(boolean show);

    void onScanComplete(List<SimilarGroup> data);

    void onCleanRequested(Set<String> deletePaths, long deleteSize);
}
