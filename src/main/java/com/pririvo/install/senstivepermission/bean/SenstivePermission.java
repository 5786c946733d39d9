/*
 * Holds a permission's name and description text as a Parcelable. Lists of these are parcelled
 * inside SenstiveApp and shown one row each by SenstiveDetailAdapter.
 */
package com.pririvo.install.senstivepermission.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SenstivePermission implements Parcelable {
    private String permissionName;
    private String permissionDesc;

    public SenstivePermission() {
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the description. The Parcel constructor reads them in that
        // same order; reversing either side would swap the two strings without any error.
        dest.writeString(this.permissionName);
        dest.writeString(this.permissionDesc);
    }

    protected SenstivePermission(Parcel in) {
        this.permissionName = in.readString();
        this.permissionDesc = in.readString();
    }

    /**
     * SenstiveApp's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild each
     * list element.
     */
    public static final Creator<SenstivePermission> CREATOR = new Creator<SenstivePermission>() {
        @Override
        public SenstivePermission createFromParcel(Parcel source) {
            return new SenstivePermission(source);
        }

        @Override
        public SenstivePermission[] newArray(int size) {
            return new SenstivePermission[size];
        }
    };
}
