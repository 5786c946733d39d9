/*
 * Holds one string as a parcelable breadcrumb entry, created through the constructor or of. Two
 * entries are equal and hash alike when their strings match. It is written to and restored from a
 * Parcel as that single string through CREATOR.
 */
package com.ixvoro.filemaster.ui.breadcrumbs.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

public class BreadcrumbItem implements IBreadcrumbItem {

  private String item;

  public static BreadcrumbItem of(String item) {
    return new BreadcrumbItem(item);
  }

  public BreadcrumbItem(@NonNull String item) {
    this.item = item;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (null == o) return false;
    // Requires the exact class, so an instance of a subclass never equals a plain BreadcrumbItem.
    if (BreadcrumbItem.class != o.getClass()) return false;
    BreadcrumbItem item1 = (BreadcrumbItem) o;
    return item.equals(item1.item);
  }

  @Override
  public int hashCode() {
    return item == null ? 0 : item.hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getItem() {
    return item;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(item);
  }

  /**
   * Reads back the one string that writeToParcel writes; the two must stay in the same field
   * order.
   */
  private BreadcrumbItem(Parcel in) {

    item = in.readString();
  }

  public static final Creator<BreadcrumbItem> CREATOR = new Creator<BreadcrumbItem>() {
    @Override
    public BreadcrumbItem createFromParcel(Parcel source) {
      return new BreadcrumbItem(source);
    }

    @Override
    public BreadcrumbItem[] newArray(int size) {
      return new BreadcrumbItem[size];
    }
  };
}
