/*
 * Holds the strings one native ad shows; the controller's fillAdData writes them and the renderer
 * reads them. Every string can be null. The privacy fields and the extras map are private and have
 * no setters, so the privacy URLs stay null and the extras stay empty.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class NativeAdData extends NativeAdBase2 {

    /**
     * main image link
     */
    @Nullable private String mLargePic;
    /**
     * icon link
     */
    @Nullable private String mIconUrl;
    @Nullable private String mTitle;
    @Nullable private String mDescription;
    @Nullable private String mCallToAction;
    @Nullable private String mClickUrl;
    /**
     * Only ever read, through the copy made in getExtras.
     */
    @NonNull private final Map<String, Object> extras = new HashMap();
    @Nullable private String privacyUrl;
    @Nullable private String privacyIconUrl;

    public NativeAdData() {
    }

    @Nullable
    public String getMainImageUrl() {
        return mLargePic;
    }

    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the description, which the renderer puts into the holder's text view.
     */
    @Nullable
    public String getText() {
        return mDescription;
    }

    @Nullable
    public String getCallToAction() {
        return mCallToAction;
    }

    @Nullable
    public String getClickUrl() {
        return mClickUrl;
    }

    @Nullable
    public String getPrivacyInformationIconUrl() {
        return privacyIconUrl;
    }

    @Nullable
    public String getPrivacyInformationIconClickThroughUrl() {
        return privacyUrl;
    }

    @NonNull
    public final Map<String, Object> getExtras() {
        // Returns a new map on each call, so changes the caller makes to it never reach this
        // object.
        return new HashMap(this.extras);
    }

    public void setMainImageUrl(@Nullable String imageUrl) {
        this.mLargePic = imageUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
    }

    public void setDescription(@Nullable String text) {
        this.mDescription = text;
    }

    public void setCallToAction(@Nullable String callToAction) {
        this.mCallToAction = callToAction;
    }

    public void setClickUrl(@Nullable String url) {
        this.mClickUrl = url;
    }
}
