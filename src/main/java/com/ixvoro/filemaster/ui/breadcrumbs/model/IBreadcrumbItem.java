/*
 * Describes a breadcrumb entry as a Parcelable that exposes its text through getItem.
 */
package com.ixvoro.filemaster.ui.breadcrumbs.model;

import android.os.Parcelable;

public interface IBreadcrumbItem extends Parcelable {
  String getItem();
}
