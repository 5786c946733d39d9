/*
 * Carries the few values a rendered ad needs: two picture URLs, icon, title, description, action
 * text and click URL. The ResponseData.AdData conversion methods fill it, and it is passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must list the seven
 * strings in the same order, because a parcel carries no field names.
 */
package com.lanbelor.ads.avazusdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SimpleAdData implements Parcelable {
    private String adLargePic;
    private String adSmallPic;
    private String adIcon;
    private String adTitle;
    private String adDesc;
    private String actionText;
    private String clickUrl;

    public SimpleAdData() {
    }

    /**
     * Substitutes "Learn more" for a null or empty value and stores it, so once this has been
     * called, later reads and writeToParcel also carry that default.
     */
    public String getActionText() {
        if (TextUtils.isEmpty(actionText)) {
            actionText = "Learn more";
        }
        return actionText;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdLargePic() {
        return adLargePic;
    }

    public String getAdSmallPic() {
        return adSmallPic;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * True when at least one picture URL is non-empty. A native ad built from an empty or missing
     * 300x250 list yields false.
     */
    public boolean hasPic() {
        return !TextUtils.isEmpty(adLargePic) || !TextUtils.isEmpty(adSmallPic);
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public void setAdLargePic(String adLargePic) {
        this.adLargePic = adLargePic;
    }

    public void setAdSmallPic(String adSmallPic) {
        this.adSmallPic = adSmallPic;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Reads the strings in the order writeToParcel writes them: large picture, small picture,
     * icon, title, description, action text, click URL.
     */
    protected SimpleAdData(Parcel in) {
        adLargePic = in.readString();
        adSmallPic = in.readString();
        adIcon = in.readString();
        adTitle = in.readString();
        adDesc = in.readString();
        actionText = in.readString();
        clickUrl = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adLargePic);
        dest.writeString(adSmallPic);
        dest.writeString(adIcon);
        dest.writeString(adTitle);
        dest.writeString(adDesc);
        dest.writeString(actionText);
        dest.writeString(clickUrl);
    }

    /**
     * Android uses this to rebuild instances from a parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Creator<SimpleAdData> CREATOR = new Creator<SimpleAdData>() {
        @Override
        public SimpleAdData createFromParcel(Parcel in) {
            return new SimpleAdData(in);
        }

        @Override
        public SimpleAdData[] newArray(int size) {
            return new SimpleAdData[size];
        }
    };
}
