/*
 * Runs the large-file cleaner screen. It starts a scan through BigFilePresenter and plays a
 * looping animation while waiting, then lists the found files, and a tap toggles a file's
 * selection. The list it shows is the presenter's own list object, which the presenter filters and
 * sorts in place; filter and sort results come back through onFilterChanged. The action button
 * sends the ticked files to the presenter for a delete confirmation. A confirmed delete opens the
 * clean-result screen, either at once or on the next resume.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pririvo.mvp.model.SelectionState;
import com.pririvo.mvp.ui.LoadPointTextView;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanResultActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.TrashCleaner;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.toolkit.appmanager.AppItemDecoration;

import app.sdcard.CacheInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BigFileActivity extends BaseActivity implements BigFileView, View.OnClickListener {

  /**
   * Items the user has ticked, kept free of duplicates by the row click handler and cleared when
   * the type filter changes. Whether it is empty decides the action button's background.
   */
  private List<SelectionState> selectedItems = new ArrayList<>();
  private ConstraintLayout scanLayout, emptyLayout;
  private RelativeLayout typeLayout;
  private TextView actionButton, typeText, scanningText, titleView;
  private RecyclerView fileRecyclerView;
  private LoadPointTextView loadPointText;
  private ProgressBar progressBar;
  private BigFileAdapter adapter;
  private AppItemDecoration itemDecoration;
  /**
   * True while the storage-permission prompt is up. It is saved across recreation and passed
   * negated to checkPermissionAndScan, so a recreated screen never opens a second prompt.
   */
  private boolean permissionDialogShowing;
  private ImageView typeIcon, sortIcon, backButton;
  private BigFilePresenter presenter;
  private LottieAnimationView scanAnimation;
  private String from;
  /**
   * Total bytes of the ticked files, worked out by filterValidItems when the action button is
   * pressed and handed to the result screen.
   */
  private long selectedSize;
  /**
   * Set when a confirmed delete cannot open the result screen right away; onResume then opens it
   * and clears the flag.
   */
  private boolean pendingResult;
  /**
   * The same list object as the presenter's displayedFiles, so tap positions and the delete
   * selection always follow the current filter and sort.
   */
  private List<SelectionState> fileList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_large_file);

    // Restores the prompt flag before initViews, which reads it to decide whether a prompt may be
    // shown.
    if (savedInstanceState != null) {
      permissionDialogShowing =
          savedInstanceState.getBoolean("permis_dialog_showing");
    }

    // from labels the entry point in analytics events and is passed on to the presenter and to the
    // result screen.
    if (getIntent() != null) {
      from = getIntent().getStringExtra("from");
    }

    StatsHelper.logDiscardedKeyValue(this, "big_file_scanning", "from",  from);
    initViews();
  }

  /**
   * Stops the looping animation and the dots text, then hides the scan overlay; used both after a
   * finished scan and after a failed one.
   */
  private void hideScanLayout(){
    scanAnimation.cancelAnimation();
    loadPointText.hide();
    ObjectAnimator anim = ObjectAnimator.ofFloat(scanLayout, "alpha", 1f, 0f);
    anim.setInterpolator(new AccelerateInterpolator());
    anim.setDuration(300);
    anim.start();
    scanLayout.setVisibility(View.GONE);
  }

  /**
   * Returns the ticked items that have a file and, along the way, resets selectedSize and sums
   * their sizes into it. For example, ticked files of 3 MB and 5 MB give 8 MB. A null or empty
   * list returns null and leaves selectedSize as it was, and confirmDelete then does nothing.
   */
  private List<SelectionState> filterValidItems(List<SelectionState> list) {
    if (list != null && list.size() > 0) {
      selectedSize = 0;
      List<SelectionState> selectedList = new ArrayList<>();
      for (SelectionState state : list) {
        if (state.isSelected()) {
          CacheInfo item = state.getItem();
          if (item != null) {
            selectedSize += item.getSize();
            selectedList.add(state);
          }
        }
      }
      return selectedList;
    }
    return null;
  }

  private void initViews() {
    fileRecyclerView = findViewById(R.id.largefile_rv);
    progressBar = findViewById(R.id.largefile_progress);
    actionButton = findViewById(R.id.tv_largefile_action);
    loadPointText = findViewById(R.id.tv_load_point_txt);
    scanningText = findViewById(R.id.scaning_tv);
    scanningText.setText(getString(R.string.scanning_large_files));
    typeLayout = findViewById(R.id.type_layout);
    typeText = findViewById(R.id.type_tv);
    actionButton.setOnClickListener(this);
    scanLayout = findViewById(R.id.big_file_scan_layout);
    emptyLayout = findViewById(R.id.large_file_empty_layout);
    scanAnimation = findViewById(R.id.lottie_bigfile_scan);
    sortIcon = findViewById(R.id.img_sort);
    typeIcon = findViewById(R.id.img_type);
    titleView = findViewById(R.id.tv_scan_title);
    titleView.setText(R.string.toolkit_large_file_cleaner);
    backButton = findViewById(R.id.iv_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLeave();
        finish();
      }
    });
    sortIcon.setOnClickListener(this);
    typeIcon.setOnClickListener(this);
    scanAnimation.setAnimation("big_file_scan.json");
    scanAnimation.setImageAssetsFolder("bigfile/");
    scanAnimation.setVisibility(View.VISIBLE);
    scanAnimation.setRepeatCount(LottieDrawable.INFINITE);
    scanAnimation.playAnimation();
    loadPointText.show();
    // The presenter is created only after every view is bound, because its scan callbacks report
    // back into them.
    presenter = new BigFilePresenter(this, this, from);
    // Prompting is allowed only when no prompt was already showing before recreation.
    presenter.checkPermissionAndScan(!permissionDialogShowing);
    if (!AppPreferences.hasUseBigFile(this)) {
      AppPreferences.markBigFileUsed(this);
    }
    // Taken after the scan has been started; onScanFinished measures the minimum animation time
    // from here.
    startTime= System.currentTimeMillis();
  }

  private void updateSelectedSize() {
    if (selectedItems == null || selectedItems.size() == 0) {
      return;
    }
    long s = 0L;
    for (SelectionState i : selectedItems) {
      if (i.getItem() != null) {
        s += i.getItem().getSize();
      }
    }
    SizeFormatter.formatSize(s);
  }

  /**
   * The presenter sets this to true when it shows the prompt and to false when the prompt fails.
   */
  @Override
  public void setPermissionDialogShowing(boolean showing) {
    permissionDialogShowing = showing;
  }

  /**
   * Stops any running scan however the screen closes, whether by the back arrow, by onClose or
   * otherwise. Nulling the presenter makes a second call skip stopScan.
   */
  @Override
  public void finish() {
    super.finish();
    if (presenter != null) {
      presenter.stopScan();
    }
    loadPointText.hide();
    presenter = null;
  }

  @Override
  public void onScanFinished(List<SelectionState> results) {
    StatsHelper.logDiscardedKeyValue(this, "big_file_list", "from",  from);
    fileList = results;
    // keep the scan animation on screen for at least two seconds
    long offset = System.currentTimeMillis() - startTime;
    // For example, a scan that took 700 ms shows the list after another 1300 ms, while one that
    // took 2500 ms shows it at once.
    if(offset >= 2000){
      showResults();
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          showResults();
        }
      },2000 - offset);
    }
  }

  /**
   * A non-empty result gets an adapter, a click handler and a visible action button. An empty one
   * shows the empty layout and hides both the sort and the type controls.
   */
  private void showResults() {
    hideScanLayout();
    if(DeviceUtils.isNotEmpty(fileList)){
      adapter = new BigFileAdapter(R.layout.item_bigfile, fileList);
      // Flips the tapped item's flag on the shared list and mirrors the change into selectedItems.
      // It then redraws only that row and switches the action button to the unselected style
      // whenever nothing is ticked.
      adapter.setOnItemClickListener((adapter, view, position) -> {
        if (fileList == null || position >= fileList.size()) {
          return;
        }
        SelectionState item = fileList.get(position);
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
          if (!selectedItems.contains(item)) {
            selectedItems.add(item);
          }
        } else {
          if (selectedItems.contains(item)) {
            selectedItems.remove(item);
          }
        }
        adapter.notifyItemChanged(position);
        updateSelectedSize();
        if (selectedItems.size() == 0) {
          actionButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
        } else {
          actionButton.setBackgroundResource(R.drawable.bg_finish_txt_shape);
        }
      });
      fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      itemDecoration = new AppItemDecoration(this);
      fileRecyclerView.addItemDecoration(itemDecoration);
      fileRecyclerView.setAdapter(adapter);
      progressBar.setVisibility(View.GONE);
      actionButton.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.VISIBLE);
      sortIcon.setVisibility(View.GONE);
      typeLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    onLeave();
    super.onBackPressed();
  }

  /**
   * Routes the three click targets to the presenter. For the action button it passes only ticked
   * items that have a file, which also refreshes selectedSize for the result screen.
   */
  @Override
  public void onClick(View v) {
    int viewID = v.getId();
    if (viewID == R.id.img_type) {
      presenter.showTypeDialog();
    } else if (viewID == R.id.tv_largefile_action) {
      presenter.confirmDelete(filterValidItems(fileList));
    } else if (viewID == R.id.img_sort) {
      presenter.showSortDialog();
    }
  }

  private void onLeave() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Opens the deferred result screen once the activity is showing again, with the same arguments
   * onDeleteConfirmed would have used.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (pendingResult) {
      CleanResultActivity.launch(this,
          selectedSize, from, System.currentTimeMillis(), 6);
      pendingResult = false;
    }
  }

  /**
   * Only a true flag is saved; a missing key reads back as false in onCreate.
   */
  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (permissionDialogShowing) {
      outState.putBoolean("permis_dialog_showing",
          permissionDialogShowing);
    }
  }

  /**
   * Shows the same empty state as an empty result; the presenter reaches this when the cleaning
   * engine fails to initialise.
   */
  @Override
  public void onScanFailed() {
    hideScanLayout();
    emptyLayout.setVisibility(View.VISIBLE);
    sortIcon.setVisibility(View.GONE);
    typeLayout.setVisibility(View.GONE);
  }

  /**
   * A type change clears selectedItems and resets the button, because the presenter has unticked
   * every scanned file; a re-sort keeps them. A non-empty list refreshes the adapter and, if the
   * empty layout was up, brings the list controls back. An empty list shows the empty layout but
   * leaves the type control in place, so another type can still be picked.
   */
  @Override
  public void onFilterChanged(boolean isTypeChanged, String typeTitle, List<SelectionState> list) {
    if(!TextUtils.isEmpty(typeTitle)) {
      typeText.setText(typeTitle);
    }
    if(isTypeChanged){
      selectedItems.clear();
      actionButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
    }
    if(list != null && list.size() > 0){
      if (adapter != null) {
        adapter.setList(list);
      }
      if(emptyLayout.getVisibility() == View.VISIBLE){
        emptyLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.VISIBLE);
        sortIcon.setVisibility(View.VISIBLE);
      }
    } else {
      emptyLayout.setVisibility(View.VISIBLE);
      sortIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemScanned(CacheInfo info) {
  }

  /**
   * The presenter calls this when a permission request fails with any index other than 1.
   */
  @Override
  public void onClose() {
    finish();
  }

  /**
   * Hands the files to TrashCleaner; the result screen deletes them. As on the similar-photo
   * screen, it opens at once while an activity is started, otherwise from onResume.
   */
  @Override
  public void onDeleteConfirmed(List<SelectionState> items) {
    // Paths go into a set, so a path that appears twice is passed only once.
    Set<String> paths = new HashSet<>();
    for (SelectionState state : items) {
      paths.add(state.getItem().getPath());
    }
    TrashCleaner.setPaths(paths);
    if (App.getInstance().getStartedActivityCount() != 0) {
      CleanResultActivity.launch(this, selectedSize, from, System.currentTimeMillis(), 6);
    } else {
      pendingResult = true;
    }
  }

  /**
   * Start time of the scan, in milliseconds; zero until initViews runs.
   */
  long startTime = 0L;
}
