package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

/**
 * This interface defines all possible options when scan/clean junk, in order to make MVP pattern,
 * those option should take UI actions.
 *
 * Presenter should have a possibility to understand that he maintains {@link CleanView}
 * UI part and completely disconnected from any UI code
 */
public interface CleanView {

  Activity getContext();
  void showScanning();

  void setAdapter(RecyclerView.Adapter adapter);

  void showError();

  /**
   * size is the total selected size at the time of the call.
   */
  void showSelectedFiles(Set<String> selectedFile, long size);

  /**
   * cleaned is the size of the item just found and path is its label. path may be null when only
   * the total changes.
   */
  void updateCleanState(long size, boolean hasJunk, long cleaned, String path);

  void hideProgress();

  void showCleanDone(long selectedSize);

  void hideLoading();

  void initViews();

  void setListener(ScanListener listener);
}
