/*
 * Content for a flow ad: copy texts for each language, a step number, image URLs, a jump link, a
 * referrer campaign and a web ad URL. Gson reads it from JSON, and it can pass between Android
 * components as a Parcel. The static checks classify an instance by which of the web URL and jump
 * link are non-empty, and all three return false for null.
 */
package com.lanbelor.ads.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class FlowAdData implements Parcelable, Serializable {

    @SerializedName("copywriting")
    private List<FlowMsg> flowMsgList;

    @SerializedName("step")
    private int step;

    @SerializedName("main_img")
    private String mainImg;

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("icon_img")
    private String iconImg;

    @SerializedName("jump_link")
    private String jumpLink;

    @SerializedName("referrer_campaign")
    private String referrerCampaign;

    @SerializedName("web_ad_url")
    private String webAdUrl;

    /**
     * The read order must match writeToParcel: the list, then step, then the six strings (main
     * image, background, icon, jump link, referrer campaign, web URL). Reordering either side
     * shifts every later value into the wrong field.
     */
    protected FlowAdData(Parcel in) {
        flowMsgList = in.createTypedArrayList(FlowMsg.CREATOR);
        step = in.readInt();
        mainImg = in.readString();
        backgroundImg = in.readString();
        iconImg = in.readString();
        jumpLink = in.readString();
        referrerCampaign = in.readString();
        webAdUrl = in.readString();
    }

    /**
     * Lets Parcel rebuild single instances and arrays of this type.
     */
    public static final Creator<FlowAdData> CREATOR = new Creator<FlowAdData>() {
        @Override
        public FlowAdData createFromParcel(Parcel in) {
            return new FlowAdData(in);
        }

        @Override
        public FlowAdData[] newArray(int size) {
            return new FlowAdData[size];
        }
    };

    /**
     * True only for an ad with no web URL but with a jump link, for example webAdUrl "" and
     * jumpLink set. For any instance that passes isValid, exactly one of this and isWebAd is true.
     */
    public static boolean isSourceSetAd(@Nullable FlowAdData flowAdData) {
        if (flowAdData == null) {
            return false;
        }

        return TextUtils.isEmpty(flowAdData.getWebAdUrl()) && !TextUtils.isEmpty(flowAdData.getJumpLink());
    }

    /**
     * True when the web URL or the jump link is non-empty. If both are null or "", the result is
     * false.
     */
    public static boolean isValid(@Nullable FlowAdData flowAdData) {
        if (flowAdData == null) {
            return false;
        }

        return !TextUtils.isEmpty(flowAdData.getWebAdUrl()) || !TextUtils.isEmpty(flowAdData.getJumpLink());
    }

    /**
     * A non-empty web URL decides the result whatever the jump link holds, so an instance with
     * both set counts as a web ad and not a source-set ad.
     */
    public static boolean isWebAd(@Nullable FlowAdData flowAdData) {
        if (flowAdData == null) {
            return false;
        }

        return !TextUtils.isEmpty(flowAdData.getWebAdUrl());
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public List<FlowMsg> getFlowMsgList() {
        return flowMsgList;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getReferrerCampaign() {
        return referrerCampaign;
    }

    public int getStep() {
        return step;
    }

    public String getWebAdUrl() {
        return webAdUrl;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setFlowMsgList(List<FlowMsg> flowMsgList) {
        this.flowMsgList = flowMsgList;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setReferrerCampaign(String referrerCampaign) {
        this.referrerCampaign = referrerCampaign;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWebAdUrl(String webAdUrl) {
        this.webAdUrl = webAdUrl;
    }

    @Override
    public String toString() {
        return "FlowAdData{" +
                "flowMsgList=" + flowMsgList +
                ", step=" + step +
                ", mainImg='" + mainImg + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", iconImg='" + iconImg + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                ", referrerCampaign='" + referrerCampaign + '\'' +
                ", webAdUrl='" + webAdUrl + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, and the flags are not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(flowMsgList);
        dest.writeInt(step);
        dest.writeString(mainImg);
        dest.writeString(backgroundImg);
        dest.writeString(iconImg);
        dest.writeString(jumpLink);
        dest.writeString(referrerCampaign);
        dest.writeString(webAdUrl);
    }
}
