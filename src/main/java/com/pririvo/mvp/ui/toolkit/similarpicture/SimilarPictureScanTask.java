/*
 * Runs a similar-photo scan and keeps the totals for the photos the user has selected to delete.
 * run() starts CacheInitializer.init; the resulting CleanController is stored in scanTask, given a
 * timeout and started through startScan(). The progress callbacks collect groups and add up the
 * size and count of items flagged duplicate. onComplete then hands the groups and totals to the
 * ScanCallback. updateSelection and confirmDelete work on the same totalSize and selectedCount
 * fields, so their values depend on the last scan or selection change. checkPermissionThenScan
 * gates run() on storage permission, and cancelScan does nothing until initialization has produced
 * a controller.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.toolkit.dialog.ConfirmDialog;
import com.pririvo.permission.StoragePermissionUtils;

import app.cache.clean.CacheInitializer;
import app.cache.clean.CleanController;
import app.cache.clean.InitCallback;
import app.cache.clean.ProgressCallback;

import app.photo.similar.PhotoItem;
import app.photo.similar.SimilarGroup;

import arch.talent.permissions.PermissionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Calling run() only starts the asynchronous controller initialization; the scan itself happens in
 * the callbacks chained from it.
 */
public class SimilarPictureScanTask implements Runnable {
    private Activity activity;
    /**
     * Stays null until CacheInitializer reports success, which is why cancelScan checks it first.
     */
    private CleanController scanTask;
    /**
     * Sum of getSize() over items currently flagged duplicate. It grows during the scan and is
     * rebuilt from zero in updateSelection.
     */
    private long totalSize;
    private long selectedCount;
    private ScanCallback callback;
    private String source;
    /**
     * Filled in the order groups arrive, then reversed in place before it is handed to the
     * callback.
     */
    private List<SimilarGroup> groups = new ArrayList<>();

    public SimilarPictureScanTask(Activity activity, ScanCallback callback, String source) {
        this.activity = activity;
        this.callback = callback;
        this.source = source;
    }

    /**
     * Must run after scanTask is set; the progress callback is registered before startSimilarScan
     * so no group event is missed.
     */
    private void startScan() {
        scanTask.setProgressCallback(new ProgressCallback() {
            @Override
            public void onGroupFound(SimilarGroup group) {

                // Null groups are skipped, but a non-null group is kept even if it has no photos.
                if (group != null) {
                    groups.add(group);
                    List<PhotoItem> items = group.getPhotos();
                    if (items != null && items.size() > 0) {
                        for (PhotoItem item : items) {
                            // Only items the scanner already flagged as duplicate start out
                            // selected. For example, a group of three with two 1 MB duplicates
                            // adds 2 to the count and 2 MB to the size.
                            if (item.isDuplicate()) {
                                selectedCount++;
                                totalSize += (item.getSize());
                                SizeFormatter.FormattedSize str = SizeFormatter.formatSize(totalSize);
                                String tmpSize = str.value + str.unit;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int what) {
            }

            @Override
            public void onComplete() {
                // With no callback, the groups are not reversed and nothing is reported.
                if (callback != null) {
                    // Reversing puts the last group found first.
                    Collections.reverse(groups);
                    callback.onScanComplete(groups);
                    // Totals are reported after the group list, so the receiver already has the
                    // data they describe.
                    callback.onSelectionUpdated(totalSize, selectedCount);
                    SizeFormatter.FormattedSize tmp = SizeFormatter.formatSize(totalSize);
                }
            }
        });
        scanTask.startSimilarScan();
    }

    /**
     * Returns null for a null or empty list, but an empty set when no item qualifies. The set
     * collapses items that share a path.
     */
    public Set<String> getSelectedPaths(List<PhotoItem> items) {
        if (items != null && items.size() > 0) {
            Set<String> paths = new HashSet<String>();
            for (PhotoItem item : items) {
                if (item.isDuplicate() && !TextUtils.isEmpty(item.getPath())) {
                    paths.add(item.getPath());
                }
            }
            return paths;
        }
        return null;
    }

    /**
     * isAll true flags every non-best item and leaves best items as they are; false clears every
     * item. Totals are then recounted from the resulting flags. For example, four 2 MB photos with
     * one best and unflagged gives a count of 3 and 6 MB. A null or empty list leaves the totals
     * alone and sends no callbacks.
     */
    public void updateSelection(boolean isAll, List<SimilarGroup> items) {
        if (items != null && items.size() > 0) {
            totalSize = 0;
            selectedCount = 0;
            for (SimilarGroup group : items) {
                List<PhotoItem> ppics = group.getPhotos();
                if (ppics != null && ppics.size() > 0) {
                    for (PhotoItem item : ppics) {
                        if (isAll) {
                            if (!item.isBest()) {
                                item.setDuplicate(true);
                            }
                        } else {
                            item.setDuplicate(false);
                        }
                        // The count is taken after the change, so a best item that was already
                        // flagged still counts.
                        if (item.isDuplicate()) {
                            totalSize += item.getSize();
                            selectedCount++;
                        }
                    }
                }
            }
            callback.onDataChanged();
            callback.onSelectionUpdated(totalSize, selectedCount);
        }
    }

    /**
     * A null or empty list returns before the analytics event and the dialog.
     */
    public void confirmDelete(final List<PhotoItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        StatsHelper.logDiscardedKeyValue(activity, "duplicate_photos_clean_click",
                "from", source);
        int count = list.size();
        String unit;
        // Picks the singular unit only for exactly one photo.
        if (count == 1) {
            unit = activity.getString(R.string.photo_unit);
        } else {
            unit = activity.getString(R.string.photos_units);
        }
        // The title template receives text such as "3 " followed by the plural unit.
        String title = String.format(activity.getString(R.string.photos_delete_confim_title),
                count + " " + unit);
        ConfirmDialog dialog = new ConfirmDialog(activity, title, "delete");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Paths are collected when the user confirms, so flag changes made while the
                // dialog is open are included. The size passed is the current field, not a sum
                // over this list.
                Set<String> uris = getSelectedPaths(list);
                callback.onCleanRequested(uris, totalSize);
            }
        });
        dialog.show();
    }

    /**
     * There are three outcomes. If permission is granted, the scan runs at once. If not and the
     * caller allows it, a request is shown. Otherwise the activity closes.
     */
    public void checkPermissionThenScan(boolean isCancelable) {
        if (StoragePermissionUtils.isStoragePermissionGranted(activity)) {
            run();
        } else if (isCancelable) {
            StoragePermissionUtils.showPermissionRequest(activity, R.string.storage_permission_tip_des, null, new PermissionCallback() {

                @Override
                public void onPermissionsChecked(int requestCode, @NonNull List<String> perms, boolean allGranted) {
                    // The scan starts only when every requested permission was granted.
                    if (allGranted) {
                        run();
                        StatsHelper.logEventWithParam(activity, "fileaccess_popup",
                                "access", String.valueOf(true));
                    }
                }

                @Override
                public void onPermissionsResult(int requestCode, @NonNull List<String> permissionsGranted, @NonNull List<String> permissionsDenied) {
                    StatsHelper.logEventWithParam(activity, "fileaccess_popup",
                            "access", String.valueOf(false));
                }

                @Override
                public void onFailure(int requestCode) {
                    callback.setPermissionDialogShowing(false);
                    // Request code 1 keeps the activity open; any other code finishes it.
                    if (requestCode != 1) {
                        activity.finish();
                    }
                }
            });
            // Set after the request is shown; onFailure resets it to false.
            callback.setPermissionDialogShowing(true);
        } else {
            activity.finish();
        }
    }

    /**
     * Calls the controller's four teardown methods in this fixed order.
     */
    public void cancelScan() {
        if(scanTask != null) {
            scanTask.cancel();
            scanTask.release();
            scanTask.cancelScan();
            scanTask.cancelDeletion();
        }
    }

    @Override
    public void run() {
        // Uses the application context; the controller arrives later through onSuccess.
        CacheInitializer.init(App.getContext(), new InitCallback() {
            @Override
            public void onSuccess(CleanController controller) {
                scanTask = controller;
                // A null controller ends the run silently, with no scan and no callback.
                if (scanTask == null) {
                    return;
                }
                scanTask.setTimeout(18000);
                startScan();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
