/*
 * Describes one app with its list of SenstivePermission entries and a separate permissionCount,
 * and is Parcelable so it can travel in intents such as the one SenstiveDetailActivity.start
 * builds. The permission list and the count are stored independently, and nothing here keeps them
 * equal.
 */
package com.pririvo.install.senstivepermission.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SenstiveApp implements Parcelable {

    private String packageName;
    private String appName;
    private List<SenstivePermission> permissions;
    /**
     * This value is set separately from permissions. The detail screen shows it as the normal
     * count, while the list size drives the sensitive count there.
     */
    private int permissionCount;

    public SenstiveApp() {
    }

    public String getAppName() {
        return appName;
    }

    public int getPermissionCount() {
        return permissionCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<SenstivePermission> getPermissions() {
        return permissions;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPermissionCount(int permissionCount) {
        this.permissionCount = permissionCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermissions(List<SenstivePermission> permissions) {
        this.permissions = permissions;
    }

    public void setIcon(Drawable drawable){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order packageName, appName, permissions, permissionCount must match the Parcel
        // constructor exactly.
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        // writeTypedList writes the list length, or -1 for a null list, then each element.
        // createTypedArrayList reads it back with SenstivePermission.CREATOR, so a null list comes
        // back null and an empty one comes back empty.
        dest.writeTypedList(this.permissions);
        dest.writeInt(this.permissionCount);
    }

    protected SenstiveApp(Parcel in) {
        this.packageName = in.readString();
        this.appName = in.readString();
        this.permissions = in.createTypedArrayList(SenstivePermission.CREATOR);
        this.permissionCount = in.readInt();
    }

    public static final Creator<SenstiveApp> CREATOR = new Creator<SenstiveApp>() {
        @Override
        public SenstiveApp createFromParcel(Parcel source) {
            return new SenstiveApp(source);
        }

        @Override
        public SenstiveApp[] newArray(int size) {
            return new SenstiveApp[size];
        }
    };
}
