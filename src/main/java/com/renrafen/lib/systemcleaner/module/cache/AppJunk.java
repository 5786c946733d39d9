/*
 * Holds one scan result. It is either one app's cache under external storage, named by package and
 * carrying its cache and data folder paths, or the single catch-all "other junk" entry, which
 * holds a list of folder paths instead. A scanner fills it through the package-private setters and
 * computes a size, and a caller later calls clean to delete the folders its flags select. It is
 * Parcelable; the icon and tag are not part of the parceled form.
 */
package com.renrafen.lib.systemcleaner.module.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的垃圾信息
 */
public class AppJunk implements Parcelable {
    private Drawable icon;
    private String label;
    private int versionCode;
    private String versionName;
    private String packageName;
    private String cachePath;
    private long cacheSize;

    /**
     * Used when otherJunk is set. addPath keeps it free of empty strings and duplicates, but the
     * Parcel constructor replaces it with whatever list was read.
     */
    private List<String> paths = new ArrayList<>();

    protected AppJunk() {
    }

    /**
     * Empty or null paths are dropped, and a path already present is skipped, so adding "/a" twice
     * keeps one entry; contains is a linear scan.
     */
    public void addPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    /**
     * Deletes the folders chosen by the flags: every listed path for other junk, otherwise
     * dataPath when customPath is set, else cachePath. It returns false only when that single
     * chosen path is empty. Deletion results are not reported, so true does not mean files were
     * removed.
     */
    public boolean clean(Context context) {
        String pathToDelete;
        if (isOtherJunk()) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                FileUtil.deletePath(path);
            }
        } else {
            if (isCustomPath()) {
                pathToDelete = dataPath;
            } else {
                pathToDelete = cachePath;
            }
            if (TextUtils.isEmpty(pathToDelete)) {
                return false;
            }
            FileUtil.deletePath(pathToDelete);
        }
        return true;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getCachePath() {
        return cachePath;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public String getDataPath() {
        return dataPath;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what clean deletes and
     * what is parceled.
     */
    public List<String> getPaths() {
        return paths;
    }

    public String getPackageName() {
        return packageName;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isCustomPath() {
        return customPath;
    }

    void setIcon(Drawable icon) {
        this.icon = icon;
    }

    void setLabel(String label) {
        this.label = label;
    }

    void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isOtherJunk() {
        return otherJunk;
    }

    public void setOtherJunk(boolean otherJunk) {
        this.otherJunk = otherJunk;
    }

    public static final Creator<AppJunk> CREATOR = new Creator<AppJunk>() {
        public AppJunk createFromParcel(Parcel source) {
            return new AppJunk(source);
        }

        public AppJunk[] newArray(int size) {
            return new AppJunk[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private String dataPath; //data文件夹路径
    private long totalSize;
    private Object tag;
    private boolean otherJunk; //是否其它的垃圾
    private boolean customPath;
    /**
     * Field order here must match the Parcel constructor exactly, and each boolean takes one byte.
     * icon and tag are not written, so a copy read back has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(otherJunk? 1:0));
        dest.writeByte((byte)(customPath? 1:0));
        dest.writeString(label);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(packageName);
        dest.writeString(dataPath);
        dest.writeLong(totalSize);
        dest.writeString(cachePath);
        dest.writeLong(cacheSize);
        dest.writeStringList(paths);
    }

    /**
     * Reads in the same order writeToParcel wrote; reordering either side shifts every later
     * value.
     */
    protected AppJunk(Parcel in) {
        otherJunk = in.readByte() != 0;
        customPath = in.readByte() != 0;
        label = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        packageName = in.readString();
        dataPath = in.readString();
        totalSize = in.readLong();
        cachePath = in.readString();
        cacheSize = in.readLong();
        paths = in.createStringArrayList();
    }
}
