/*
 * Callbacks the view uses to report scan progress and completion.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

public interface ScanListener {

  void onFinish();

  void onProgress(String progress);
}
