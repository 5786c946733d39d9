/*
 * Holds one installed app's package name, label, version details, description, a checked flag and
 * an optional SenstiveApp, and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order. CREATOR
 * is what the platform calls to rebuild single instances and arrays from a parcel.
 */
package com.pririvo.install.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pririvo.install.senstivepermission.bean.SenstiveApp;

/**
 * the install app bean
 */
public class AnalysisAppBean implements Parcelable {

    private String packageName;
    private String appName;
    private SenstiveApp senstiveApp;
    private boolean checked;
    private String versionName;
    /**
     * No getter or setter exists for this field in this class, so it only gets a value through the
     * Parcel constructor and otherwise stays 0.
     */
    private int versionCode;
    private String description;

    public AnalysisAppBean() {
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public SenstiveApp getSenstiveApp() {
        return senstiveApp;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSenstiveApp(SenstiveApp senstiveApp) {
        this.senstiveApp = senstiveApp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads packageName, appName,
        // senstiveApp, checked, versionName, versionCode and description in exactly this sequence,
        // and any mismatch shifts every later value.
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        // writeParcelable writes a null marker when senstiveApp is null, and readParcelable then
        // returns null, so the nested object is optional.
        dest.writeParcelable(this.senstiveApp, flags);
        // The flag is stored as a single byte: 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.description);
    }

    protected AnalysisAppBean(Parcel in) {
        this.packageName = in.readString();
        this.appName = in.readString();
        // The SenstiveApp class loader is passed so the nested Parcelable's class and CREATOR can
        // be resolved while unmarshalling.
        this.senstiveApp = in.readParcelable(SenstiveApp.class.getClassLoader());
        this.checked = in.readByte() != 0;
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.description = in.readString();
    }

    public static final Creator<AnalysisAppBean> CREATOR = new Creator<AnalysisAppBean>() {
        @Override
        public AnalysisAppBean createFromParcel(Parcel source) {
            return new AnalysisAppBean(source);
        }

        @Override
        public AnalysisAppBean[] newArray(int size) {
            return new AnalysisAppBean[size];
        }
    };
}
