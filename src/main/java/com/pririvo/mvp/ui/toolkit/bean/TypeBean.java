/*
 * Holds one choice for a selection dialog: a numeric code, a display title and a selected flag,
 * and can travel through a Parcel. The presenter fills lists of these for the file-type filter and
 * for the sort order, then passes each list to a selection dialog.
 */
package com.pririvo.mvp.ui.toolkit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeBean implements Parcelable {
    private int type; //  0-10
    private String title;
    private boolean selected;

    public TypeBean(){}

    public String getTitle() {
        return title;
    }
    public int getType(){
        return type;
    }
    public boolean isSelected(){
        return selected;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setSelected(boolean selected){
        this.selected = selected;
    }
    public void setType(int type){
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the type, then the title, then the selected flag. The Parcel constructor must read
     * them back in that same order. The boolean travels as one byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected TypeBean(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TypeBean> CREATOR = new Parcelable.Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel source) {
            return new TypeBean(source);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };
}
