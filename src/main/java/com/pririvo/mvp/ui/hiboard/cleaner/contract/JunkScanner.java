package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;

import java.util.List;
import java.util.Set;

/**
 * This interface defines all possible options when scan/clean junk
 *
 */
public interface JunkScanner {

  void stop();

  void start();

  boolean hasJunk();

  List<CacheTree> getGroups();

  /**
   * Paths of checked leaf items across all groups.
   */
  Set<String> getSelectedPaths();

}
