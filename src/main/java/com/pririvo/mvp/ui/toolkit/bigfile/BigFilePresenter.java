/*
 * Drives the large-file screen. Once storage permission is granted, it initialises the
 * cache-cleaning engine and collects every scan result into scannedFiles. When the scan completes,
 * it sorts the results largest first into displayedFiles and hands that list to the view. The type
 * dialog rebuilds displayedFiles from scannedFiles and the sort dialog reorders it in place, so
 * the view keeps one list object throughout. The activity and view are held weakly, and the
 * activity calls stopScan when it finishes.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import arch.talent.permissions.PermissionCallback;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.mvp.model.SelectionState;
import com.pririvo.mvp.ui.toolkit.bean.TypeBean;
import com.pririvo.mvp.ui.toolkit.dialog.ConfirmDialog;
import com.pririvo.mvp.ui.toolkit.dialog.TypeSelectDialog;
import com.pririvo.permission.StoragePermissionUtils;

import app.sdcard.CacheInfo;
import app.cache.clean.CacheInitializer;
import app.cache.clean.CleanController;
import app.cache.clean.InitCallback;
import app.cache.clean.ScanListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BigFilePresenter implements Runnable {

    /**
     * Every file the scan reported, in the order found until onComplete sorts it; each type filter
     * starts again from this full list.
     */
    private List<SelectionState> scannedFiles = new ArrayList<>();
    /**
     * Sort choices, built the first time the sort dialog opens. Their codes are FileSortComparator
     * modes, with 3 (largest first) preselected to match the sort applied after scanning.
     */
    private List<TypeBean> sortOptions = new ArrayList<>();
    /**
     * Type filter choices, built the first time the type dialog opens. Code 10 means all, 9 groups
     * documents and 0 groups other files, while 1, 2 and 3 each match a single file type.
     */
    private List<TypeBean> typeOptions = new ArrayList<>();
    /**
     * The list the view shows. It is only cleared, refilled or sorted in place and never replaced,
     * because the activity keeps the same reference for clicks and deletes.
     */
    private List<SelectionState> displayedFiles = new ArrayList<>();
    private WeakReference<AppCompatActivity> activityRef;
    private WeakReference<BigFileView> viewRef;
    private Context appContext;
    private String from;
    /**
     * Last sort mode picked. It stays 0 until the sort dialog is used, and FileSortComparator
     * treats 0 like 3, largest first.
     */
    private int sortType;
    /**
     * Title of the current type filter, sent with every filter change so the view can show it.
     */
    private String typeLabel;

    /**
     * Set by the engine's init callback; null before that and after stopScan.
     */
    private CleanController scanner;

    public BigFilePresenter(AppCompatActivity activity, BigFileView fileView, String from) {
        activityRef = new WeakReference<>(activity);
        viewRef = new WeakReference<>(fileView);
        appContext = activity.getApplicationContext();
        typeLabel = activity.getString(R.string.big_file_type_all);
        this.from = from;
    }

    private void buildSortOptions() {
        TypeBean sortOption_1 = new TypeBean();
        sortOption_1.setTitle(appContext.getString(R.string.big_file_sort_A_to_Z));
        sortOption_1.setSelected(false);
        sortOption_1.setType(1);
        TypeBean sortOption_2 = new TypeBean();
        sortOption_2.setSelected(false);
        sortOption_2.setTitle(appContext.getString(R.string.big_file_sort_Z_to_A));
        sortOption_2.setType(2);
        TypeBean sortOption_3 = new TypeBean();
        sortOption_3.setSelected(true);
        sortOption_3.setTitle(appContext.getString(R.string.big_file_sort_size_large_first));
        sortOption_3.setType(3);
        TypeBean sortOption_4 = new TypeBean();
        sortOption_4.setSelected(false);
        sortOption_4.setTitle(appContext.getString(R.string.big_file_sort_size_small_first));
        sortOption_4.setType(4);

        sortOptions.add(sortOption_1);
        sortOptions.add(sortOption_2);
        sortOptions.add(sortOption_3);
        sortOptions.add(sortOption_4);
    }

    private void buildTypeOptions() {
        TypeBean option_0 = new TypeBean();
        option_0.setTitle(appContext.getString(R.string.big_file_type_all));
        option_0.setSelected(true);
        option_0.setType(10);
        TypeBean option_1 = new TypeBean();
        option_1.setSelected(false);
        option_1.setTitle(appContext.getString(R.string.big_file_type_audio));
        option_1.setType(2);
        TypeBean option_2 = new TypeBean();
        option_2.setSelected(false);
        option_2.setTitle(appContext.getString(R.string.big_file_type_image));
        option_2.setType(1);
        TypeBean option_3 = new TypeBean();
        option_3.setSelected(false);
        option_3.setTitle(appContext.getString(R.string.big_file_type_video));
        option_3.setType(3);
        TypeBean option_4 = new TypeBean();
        option_4.setSelected(false);
        option_4.setTitle(appContext.getString(R.string.big_file_type_document));
        option_4.setType(9);
        TypeBean option_5 = new TypeBean();
        option_5.setSelected(false);
        option_5.setTitle(appContext.getString(R.string.big_file_type_other));
        option_5.setType(0);

        typeOptions.add(option_0);
        typeOptions.add(option_1);
        typeOptions.add(option_2);
        typeOptions.add(option_3);
        typeOptions.add(option_4);
        typeOptions.add(option_5);
    }

    /**
     * Any code it does not know gets the same label as 10.
     */
    private void updateTypeLabel(int type) {
        if (type == 10) {
            typeLabel = appContext.getString(R.string.big_file_type_all);
        } else if (type == 3) {
            typeLabel = appContext.getString(R.string.big_file_type_video);
        } else if (type == 1) {
            typeLabel = appContext.getString(R.string.big_file_type_image);
        } else if (type == 2) {
            typeLabel = appContext.getString(R.string.big_file_type_audio);
        } else if (type == 9) {
            typeLabel = appContext.getString(R.string.big_file_type_document);
        } else {
            if (type == 0) {
                typeLabel = appContext.getString(R.string.big_file_type_other);
            } else {
                typeLabel = appContext.getString(R.string.big_file_type_all);
            }
        }
    }

    /**
     * Needs scanner to be set, so it is called only from the init callback.
     */
    private void startScan() {
        scanner.setScanListener(new ScanListener() {
            @Override
            public void onResult(CacheInfo item) {
                if (item != null) {
                    SelectionState state = new SelectionState();
                    state.setItem(item);
                    scannedFiles.add(state);
                    if (viewRef.get() != null) {
                        viewRef.get().onItemScanned(item);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Results are published only while the view still exists. Because displayedFiles
                // starts empty, after the addAll it holds exactly the scanned files.
                if (viewRef.get() != null) {
                    Collections.sort(scannedFiles, new FileSortComparator(3));
                    displayedFiles.addAll(scannedFiles);
                    viewRef.get().onScanFinished(displayedFiles);
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        scanner.startScan();
    }

    /**
     * The click is logged even when nothing is selected. A null or empty list returns before any
     * text is built. Confirming hands the files to the view for deletion.
     */
    public void confirmDelete(List<SelectionState> items) {
        if (!TextUtils.isEmpty(from)) {
            StatsHelper.logDiscardedKeyValue(appContext, "big_file_clean_click", "from", from);
        }
        if (items == null || items.size() == 0) {
            return;
        }
        int size = items.size();
        // Uses the singular unit for one file and the plural otherwise; for example, 3 items fill
        // the title's format slot with "3" followed by the plural unit.
        String unitTxt = size <= 1 ? appContext.getString(R.string.file_unit)
                : appContext.getString(R.string.files_unit);
        String title = String.format(appContext.getString(R.string.photos_delete_confim_title), (size + " " + unitTxt));
        if (activityRef.get() == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activityRef.get(), title, "delete");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (viewRef.get() != null) {
                    viewRef.get().onDeleteConfirmed(items);
                }
            }
        });
        dialog.show();
    }

    /**
     * Picking a type unticks every scanned file and rebuilds displayedFiles from the matching
     * ones. It then reapplies the current sort and tells the view, with the clear-selection flag
     * set. For example, picking 9 when the files have types 4, 6 and 7 keeps the files of types 4
     * and 6.
     */
    public void showTypeDialog() {
        if (typeOptions == null || typeOptions.size() == 0) {
            buildTypeOptions();
        }
        TypeSelectDialog dialog = new TypeSelectDialog();
        dialog.setListener(new TypeSelectDialog.TypeSelectListener() {
            @Override
            public void onTypeSelected(int type) {
                displayedFiles.clear();
                updateTypeLabel(type);
                for (SelectionState state : scannedFiles) {
                    state.setSelected(false);
                    int fileType = state.getItem().getType();
                    boolean typeMatched = false;
                    if (type == 10) {
                        typeMatched = true;
                    } else if (type == 3) {
                        typeMatched = (fileType == 3);
                    } else if (type == 1) {
                        typeMatched = (fileType == 1);
                    } else if (type == 2) {
                        typeMatched = (fileType == 2);
                    } else if (type == 9) {
                        // documents: pdf, psd and word files
                        typeMatched = (fileType == 6) || (fileType == 5)
                                || (fileType == 4);
                    } else if (type == 0) {
                        // other: unknown, zip and apk files
                        typeMatched = (fileType == 0) || (fileType == 7)
                                || (fileType == 8);
                    } else {
                        typeMatched = false;
                    }
                    if (typeMatched) {
                        displayedFiles.add(state);
                    }
                }
                // Keeps the chosen sort order across filter changes.
                Collections.sort(displayedFiles, new FileSortComparator(sortType));
                viewRef.get().onFilterChanged(true, typeLabel, displayedFiles);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.setTypes(typeOptions);
        dialog.setTitle(appContext.getString(R.string.big_file_select_types));
        if (activityRef != null && activityRef.get() != null) {
            dialog.show(activityRef.get().getSupportFragmentManager(), "");
        }
    }

    /**
     * Picking an order stores it for later filters and re-sorts displayedFiles in place. Ticks
     * stay, so the view is told not to clear its selection.
     */
    public void showSortDialog() {
        if (sortOptions == null || sortOptions.size() == 0) {
            buildSortOptions();
        }
        TypeSelectDialog dialog = new TypeSelectDialog();
        dialog.setListener(new TypeSelectDialog.TypeSelectListener() {
            @Override
            public void onTypeSelected(int type) {
                sortType = type;
                Collections.sort(displayedFiles, new FileSortComparator(sortType));
                viewRef.get().onFilterChanged(false, typeLabel, displayedFiles);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.setTypes(sortOptions);
        dialog.setTitle(appContext.getString(R.string.big_file_sort_by));
        if (activityRef != null && activityRef.get() != null) {
            dialog.show(activityRef.get().getSupportFragmentManager(), "");
        }
    }

    /**
     * With permission already granted, the scan starts at once. Otherwise, if show is true, the
     * prompt is shown and the view flagged: full grant starts the scan, and a failure clears the
     * flag and closes the screen unless its index is 1. If show is false, the activity is
     * finished.
     */
    public void checkPermissionAndScan(boolean show) {
        if (StoragePermissionUtils.isStoragePermissionGranted(appContext)) {
            run();
        } else if (show) {
            StoragePermissionUtils.showPermissionRequest(appContext, R.string.storage_permission_tip_des, null,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionsChecked(int index, @NonNull List<String> allList, boolean isAllGranted) {
                            if (!isAllGranted) {
                                return;
                            }
                            run();
                            StatsHelper.logEventWithParam(appContext, "fileaccess_popup", "access",  String.valueOf(true));
                        }

                        @Override
                        public void onPermissionsResult(int index,@NonNull List<String> grantedList,
                                               @NonNull List<String> deniedList) {
                            StatsHelper.logEventWithParam(appContext, "fileaccess_popup", "access",  String.valueOf(false));
                        }

                        @Override
                        public void onFailure(int index) {
                            if (viewRef.get() != null) {
                                viewRef.get().setPermissionDialogShowing(false);
                            }
                            if (index != 1) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onClose();
                                }
                            }
                        }
                    });
            viewRef.get().setPermissionDialogShowing(true);
        } else {
            activityRef.get().finish();
        }
    }

    /**
     * Initialises the cleaning engine asynchronously. On success it sets a timeout and starts
     * scanning; on error the view shows its empty state.
     */
    @Override
    public void run() {
        CacheInitializer.init(App.getContext(), new InitCallback() {
            @Override
            public void onSuccess(CleanController controller) {
                scanner = controller;
                if (scanner == null) {
                    return;
                }
                scanner.setTimeout(18000);
                startScan();
            }

            @Override
            public void onError(String msg) {
                if (viewRef.get() != null) {
                    viewRef.get().onScanFailed();
                }
            }
        });
    }

    /**
     * Cancels and releases the engine, then nulls it, so a second call does nothing.
     */
    public void stopScan() {
        if (scanner != null) {
            scanner.cancel();
            scanner.release();
            scanner.cancelScan();
            scanner.cancelDeletion();
            scanner = null;
        }
    }


}
