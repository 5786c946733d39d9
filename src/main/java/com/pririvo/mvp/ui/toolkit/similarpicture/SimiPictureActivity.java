/*
 * Scans for groups of similar photos, shows them as cards and deletes the photos the user marks.
 * onCreate builds the views, starts a looping scan animation and asks SimilarPictureScanTask to
 * check permission and scan. onScanComplete keeps the scan layer up for at least two seconds
 * before showResults fills the list. selectedSize and selectedCount are changed by photo
 * checkboxes, by onSelectionUpdated and by the action button. A clean request hands the chosen
 * paths to TrashCleaner and opens the result screen, or defers that to onResume when no activity
 * is started.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.LoadPointTextView;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanResultActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.TrashCleaner;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import app.photo.similar.PhotoItem;
import app.photo.similar.SimilarGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 相似照片清理
 */
public class SimiPictureActivity extends BaseActivity implements ScanCallback,
        View.OnClickListener, SimiPictureAdapter.SelectionListener {
    private ConstraintLayout scanLayout;
    private ConstraintLayout emptyLayout;
    private LoadPointTextView loadingText;
    private TextView scanTitle;
    private TextView actionButton;
    private SwitchCompat keepBestSwitch;

    private TextView selectedTipView;
    private TextView selectedCountView;
    private TextView titleView;
    private TextView titleNameView;
    private TextView scanningText;
    private ImageView backIcon;
    private RelativeLayout backLayout;

    private LottieAnimationView scanAnimation;
    private RecyclerView recyclerView;

    private ImageView simiBackIcon;
    private SimiPictureAdapter adapter;
    private SimilarPictureScanTask presenter;
    /**
     * Set in initViews; onScanComplete measures the two-second minimum display time from here.
     */
    private long startTime;
    /**
     * Set by cleanRunnable when no activity is started; onResume then launches the result screen
     * and clears the flag.
     */
    private boolean pendingResult;
    /**
     * Restored from saved state in onCreate and passed negated to checkPermissionThenScan.
     */
    private boolean permissionDialogShowing;
    private String fromSource;
    private List<SimilarGroup> groups;
    /**
     * Running byte total of marked photos. onItemSelected adjusts it by one item, while
     * onSelectionUpdated and collectSelected overwrite it.
     */
    private long selectedSize;
    private long selectedCount;
    private Set<String> selectedPaths;

    @Override
    public void onDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPermissionDialogShowing(boolean isShowing) {
        permissionDialogShowing = isShowing;
    }

    /**
     * Posted from onCleanRequested. It hands the chosen paths to TrashCleaner, then opens the
     * result screen only while an activity is started; otherwise the launch waits for onResume.
     */
    private Runnable cleanRunnable = new Runnable() {
        @Override
        public void run() {
            TrashCleaner.setPaths(selectedPaths);
            if (App.getInstance().getStartedActivityCount() != 0) {
                CleanResultActivity.launch(SimiPictureActivity.this, selectedSize,
                        fromSource, System.currentTimeMillis(), 7);
            } else {
                pendingResult = true;
            }
        }
    };

    // Hide loading animation
    private void hideScanLayer() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(scanLayout, "alpha", 1, 0);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setDuration(300);
        alpha.start();
        loadingText.hide();
        scanLayout.setVisibility(View.GONE);
    }

    /**
     * Walks every group and returns the photos flagged duplicate, recomputing selectedSize from
     * them and restyling the button; selectedCount is left unchanged. A null or empty group list
     * returns null and touches nothing. For example, marked photos of 2 MB and 3 MB give a
     * two-item list and a selectedSize of 5 MB.
     */
    private List<PhotoItem> collectSelected(List<SimilarGroup> groups) {
        if (groups == null || groups.size() <= 0) {
            return null;
        }
        selectedSize = 0;
        List<PhotoItem> selectedList = new ArrayList<PhotoItem>();
        for (SimilarGroup group : groups) {
            List<PhotoItem> photoItems = group.getPhotos();
            if (photoItems != null && photoItems.size() > 0) {
                for (PhotoItem item : photoItems) {
                    if (item.isDuplicate()) {
                        selectedSize += item.getSize();
                        selectedList.add(item);
                    }
                }

            }
        }
        if (selectedSize <= 0) {
            actionButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
        } else {
            actionButton.setBackgroundResource(R.drawable.bg_finish_txt_shape);
            updateDeleteButton(selectedSize);
        }
        return selectedList;
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.simi_rv);
        scanLayout = (ConstraintLayout) findViewById(R.id.big_file_scan_layout);
        emptyLayout = (ConstraintLayout) findViewById(R.id.simi_photo_empty_layout);
        scanAnimation = (LottieAnimationView) findViewById(R.id.lottie_bigfile_scan);
        loadingText = (LoadPointTextView) findViewById(R.id.tv_load_point_txt);
        scanningText = (TextView) findViewById(R.id.scaning_tv);
        scanningText.setText(getString(R.string.scanning_similar_photos));
        keepBestSwitch = (SwitchCompat) findViewById(R.id.switchcompat_keep_the_best);
        // The switch starts checked and its listener is attached afterwards, so this initial state
        // does not trigger a reselection.
        keepBestSwitch.setChecked(true);
        keepBestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The reselection runs 200 ms later and is skipped while groups is still null,
                // that is, before results arrive. Each toggle posts its own update with its
                // captured isChecked value.
                keepBestSwitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (groups != null) {
                            presenter.updateSelection(isChecked, groups);
                        }
                    }
                }, 200);
            }
        });

        actionButton = (TextView) findViewById(R.id.tv_simi_picture_action);
        actionButton.setOnClickListener(this);
        scanTitle = (TextView) findViewById(R.id.tv_scan_title);
        selectedCountView = (TextView) findViewById(R.id.selectedCountTv);
        selectedTipView = (TextView) findViewById(R.id.selectedTip_tv);
        titleNameView = (TextView) findViewById(R.id.tv_title_name);
        titleView = (TextView) findViewById(R.id.tv_title);
        scanTitle.setText(R.string.toolkit_duplicate_photos);
        titleView.setText(R.string.toolkit_duplicate_photos);
        titleNameView.setText(R.string.toolkit_duplicate_photos);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        simiBackIcon = (ImageView) findViewById(R.id.iv_simi_photo_back);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backIcon.setOnClickListener(this);
        simiBackIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        scanAnimation.setAnimation("big_file_scan.json");
        scanAnimation.setImageAssetsFolder("bigfile/");
        scanAnimation.setVisibility(View.VISIBLE);
        scanAnimation.setRepeatCount(LottieDrawable.INFINITE);
        scanAnimation.playAnimation();
        loadingText.show();
        if (!AppPreferences.hasUseSimiPhoto(this)) {
            AppPreferences.markSimiPhotoUsed(this);
        }
        startTime = System.currentTimeMillis();
    }

    // Update the text of delete button
    private void updateDeleteButton(long totalSize) {
        // The value and unit are joined with no space between them, so the label reads delete
        // (<value><unit>).
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.formatSize(totalSize);
        String sizeText = formattedSize.value + formattedSize.unit;
        String delText = "delete" + " " + "(" + sizeText + ")";
        actionButton.setText(delText);
    }

    private void showResults() {
        hideScanLayer();
        // With no groups, the action button is not made visible and the empty layout appears
        // instead.
        if (groups != null && groups.size() > 0) {
            actionButton.setVisibility(View.VISIBLE);
            // The adapter shares the same group list, so the duplicate flags its checkboxes write
            // are the ones collectSelected later reads.
            adapter = new SimiPictureAdapter(this, groups);
            adapter.setSelectionListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.addItemDecoration(new SpaceItemDecoration(this));
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemSelected(boolean checked, PhotoItem item) {
        // Adjusts the totals by one photo. For example, 4 MB across 2 items minus an unchecked 1
        // MB photo gives 3 MB and 1 item, which onSelectionUpdated then displays.
        if (checked) {
            selectedSize += item.getSize();
            selectedCount++;
        } else {
            selectedSize -= item.getSize();
            selectedCount--;
        }

        onSelectionUpdated(selectedSize, selectedCount);
    }

    @Override
    public void onCleanRequested(Set<String> deletePaths, long deleteSize) {
        // cleanRunnable reads this field when it runs.
        selectedPaths = deletePaths;
        StatsHelper.logDiscardedKeyValue(this, "duplicate_photos_cleaning", "from", fromSource);
        // Posted to the button's message queue, so it runs after the current UI work rather than
        // inside this callback.
        actionButton.post(cleanRunnable);
    }

    @Override
    public void onScanComplete(List<SimilarGroup> photos) {
        // Get results
        groups = photos;
        StatsHelper.logDiscardedKeyValue(this, "duplicate_photos_list", "from", fromSource);
        long rspTime = System.currentTimeMillis() - startTime;
        // Keeps the scan layer up for at least 2000 ms from startTime. A scan that finishes after
        // 500 ms waits another 1500 ms; one that takes 2500 ms shows results at once.
        if (rspTime >= 2000) {
            showResults();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResults();
                }
            }, 2000 - rspTime);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the scan whenever the screen finishes, including through the back press and the
        // close buttons.
        presenter.cancelScan();
        loadingText.hide();
    }

    @Override
    public void onSelectionUpdated(long selectedSize, long selectedCount) {
        this.selectedSize = selectedSize;
        this.selectedCount = selectedCount;
        // A zero or negative total greys the button and makes it unclickable. The click handler
        // does not repeat this check.
        if (selectedSize <= 0) {
            actionButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
            actionButton.setClickable(false);
        } else {
            actionButton.setClickable(true);
            actionButton.setBackgroundResource(R.drawable.bg_finish_txt_shape);
        }
        String filesCountString;
        // A count of zero or one uses the singular unit string; two or more use the plural.
        if (selectedCount <= 1) {
            filesCountString = DeviceUtils.capitalize(getString(R.string.file_unit)) + " ";
        } else {
            filesCountString = DeviceUtils.capitalize(getString(R.string.files_unit)) + " ";
        }
        selectedTipView.setText(filesCountString);
        selectedCountView.setText(String.valueOf(selectedCount));
        updateDeleteButton(this.selectedSize);
    }

    private void releaseState() {
    }

    @Override
    public void onBackPressed() {
        releaseState();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a launch deferred by cleanRunnable. The flag is cleared after launching, so
        // the launch happens once.
        if (pendingResult) {
            CleanResultActivity.launch(this, selectedSize,
                    fromSource, System.currentTimeMillis(), 7);
            pendingResult = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_simi_picture_action) {
            // Passes the photos currently flagged duplicate, or null when there are no groups.
            // collectSelected also refreshes selectedSize and the button as a side effect.
            presenter.confirmDelete(collectSelected(groups));
        } else if (id == R.id.back_layout || id == R.id.iv_simi_photo_back
                || id == R.id.iv_back) {
            releaseState();
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simi_picture);
        // Only a recreated instance restores this flag, using the key written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            permissionDialogShowing = savedInstanceState.getBoolean("permis_dialog_showing");
        }
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
        }
        StatsHelper.logDiscardedKeyValue(this, "duplicate_photos_scanning_pv", "from", fromSource);
        initViews();
        presenter = new SimilarPictureScanTask(this, this, fromSource);
        presenter.checkPermissionThenScan(!permissionDialogShowing);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when true; when it is absent, getBoolean returns false on
        // restore.
        if (permissionDialogShowing) {
            outState.putBoolean("permis_dialog_showing", permissionDialogShowing);
        }
    }

}
