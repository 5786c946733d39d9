/*
 * Storage root data passed between components as a Parcelable: title, summary, path, icon resource
 * and byte counts. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, because a Parcel carries no field names.
 */
package com.ixvoro.filemaster.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

/**
 * A storage root: a folder shown as a card, with its free and total space.
 */
public class RootInfo implements Parcelable {
    public String title;
    public String summary;
    public String path;
    public int icon;
    /**
     * Both sizes start at -1 until a caller sets them.
     */
    public long availableBytes = -1;
    public long totalBytes = -1;

    public RootInfo() {
    }

    protected RootInfo(Parcel in) {
        title = in.readString();
        summary = in.readString();
        path = in.readString();
        icon = in.readInt();
        availableBytes = in.readLong();
        totalBytes = in.readLong();
    }

    public Drawable getIcon(Context context) {
        // An icon of 0 returns null without a resource lookup.
        return icon != 0 ? ContextCompat.getDrawable(context, icon) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(path);
        dest.writeInt(icon);
        dest.writeLong(availableBytes);
        dest.writeLong(totalBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RootInfo> CREATOR = new Creator<RootInfo>() {
        @Override
        public RootInfo createFromParcel(Parcel in) {
            return new RootInfo(in);
        }

        @Override
        public RootInfo[] newArray(int size) {
            // Array factory that the Parcelable machinery uses for typed arrays.
            return new RootInfo[size];
        }
    };
}
