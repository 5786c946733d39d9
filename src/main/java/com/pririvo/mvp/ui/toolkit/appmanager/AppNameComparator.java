/*
 * Orders entries by display name, held in summary, ignoring case by lowercasing both names before
 * a plain string comparison.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import com.pririvo.mvp.model.AppEntry;

import java.util.Comparator;

public class AppNameComparator implements Comparator<AppEntry> {

  @Override public int compare(AppEntry o1, AppEntry o2) {
    String name1 = o1.getSummary().toLowerCase();
    String name2 = o2.getSummary().toLowerCase();
    return name1.compareTo(name2);
  }
}
