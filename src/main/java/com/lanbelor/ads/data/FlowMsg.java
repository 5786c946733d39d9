/*
 * One set of ad copy texts tagged with a language: a title, a description and a call-to-action
 * label. Gson reads it from JSON, and it is carried between Android components as a Parcel,
 * including inside FlowAdData's typed list.
 */
package com.lanbelor.ads.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FlowMsg implements Parcelable, Serializable {

    @SerializedName("lan")
    private String language;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("call_to_action")
    private String callToAction;

    /**
     * Reads the four strings in the order writeToParcel writes them: language, title, description,
     * call to action. Any mismatch moves values into the wrong fields.
     */
    protected FlowMsg(Parcel in) {
        language = in.readString();
        title = in.readString();
        desc = in.readString();
        callToAction = in.readString();
    }

    /**
     * Lets Parcel rebuild single instances and arrays; FlowAdData's Parcel constructor uses this
     * to read its message list.
     */
    public static final Creator<FlowMsg> CREATOR = new Creator<FlowMsg>() {
        @Override
        public FlowMsg createFromParcel(Parcel in) {
            return new FlowMsg(in);
        }

        @Override
        public FlowMsg[] newArray(int size) {
            return new FlowMsg[size];
        }
    };

    public String getCallToAction() {
        return callToAction;
    }

    public String getDesc() {
        return desc;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "FlowMsg{" +
                "language='" + language + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", callToAction='" + callToAction + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This must stay in step with the Parcel constructor. A null field is written and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(callToAction);
    }
}
