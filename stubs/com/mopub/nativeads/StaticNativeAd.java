// Stand-in for the MoPub SDK: a native ad made of texts and image urls.
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {
    private final String title;
    private final String text;
    private final String callToAction;

    public StaticNativeAd(String title, String text, String callToAction) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
