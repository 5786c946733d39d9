/*
 * Holds one ad, built either from a server JSON object by fromJson or as an empty placeholder by
 * create and initDefault. fromJson records createTime, which isCacheValid compares with
 * cacheSeconds to decide whether the ad may still be used. The shown, clicked and enabled flags
 * start false and change only through their setters.
 */
package com.sdk.imp.internal.loader;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One ad of the ad server's answer. The keys read by {@link #fromJson} are the ones the server
 * sends (see the README): posid, style, content, w, h, adtype, click_url, deeplink, pkg, title,
 * desc, btn, logo, cover, default_text, price, rating, rating_count, ad_id, imp_url,
 * click_track_url, cache_time, extension, flow_weight.
 */
public class AdItem implements Serializable {

    /**
     * Fixed serial version, checked against serialized items when they are read back.
     */
    private static final long serialVersionUID = 1L;

    private String position;
    private int style;
    private String adContent;
    private int width;
    private int height;
    private int adType;
    private String clickUrl;
    private String deepLinkUrl;
    private String packageName;
    private String title;
    private String description;
    private String buttonText;
    private String logo;
    private String bagParams;
    private String defaultText;
    private float price;
    private double rating;
    private int ratingCount;
    private int adId;
    private String impTrackUrl;
    private String clickTrackUrl;
    private int cacheSeconds;
    private String trackAction;
    private int flowWeight;
    private long createTime;
    private boolean enabled;
    private boolean clicked;
    private boolean shown;

    /**
     * Leaves every field at its Java default, so cacheSeconds is 0 and strings are null.
     */
    public AdItem() {
    }

    /**
     * Builds a placeholder ad for a package through initDefault.
     */
    public static AdItem create(String pkg) {
        AdItem item = new AdItem();
        item.initDefault(pkg);
        return item;
    }

    /**
     * Missing keys give empty text and zero numbers; only cache_time has a different default.
     */
    public static AdItem fromJson(JSONObject json) {
        AdItem item = new AdItem();
        item.position = json.optString("posid");
        item.style = json.optInt("style");
        item.adContent = json.optString("content");
        item.width = json.optInt("w");
        item.height = json.optInt("h");
        item.adType = json.optInt("adtype");
        item.clickUrl = json.optString("click_url");
        item.deepLinkUrl = json.optString("deeplink");
        item.packageName = json.optString("pkg");
        item.title = json.optString("title");
        item.description = json.optString("desc");
        item.buttonText = json.optString("btn");
        item.logo = json.optString("logo");
        // The "cover" key fills bagParams.
        item.bagParams = json.optString("cover");
        item.defaultText = json.optString("default_text");
        // price is read as a double, with 0 as the default, and narrowed to float.
        item.price = (float) json.optDouble("price", 0);
        item.rating = json.optDouble("rating", 0);
        item.ratingCount = json.optInt("rating_count");
        item.adId = json.optInt("ad_id");
        item.impTrackUrl = json.optString("imp_url");
        item.clickTrackUrl = json.optString("click_track_url");
        // Items are kept for 3600 seconds, one hour, when the server sends no cache_time.
        item.cacheSeconds = json.optInt("cache_time", 3600);
        item.trackAction = json.optString("extension");
        item.flowWeight = json.optInt("flow_weight");
        // Set at parse time, so the cache age counts from here, not from when the ad is shown.
        item.createTime = System.currentTimeMillis();
        return item;
    }

    /**
     * An empty ad for the package, as local reports and deep links use it.
     */
    public void initDefault(String pkg) {
        // Only these fields change and the rest keep their values, so calling this on a parsed
        // item keeps its urls and texts.
        position = "";
        adContent = "";
        trackAction = "";
        packageName = pkg;
        createTime = System.currentTimeMillis();
    }

    public boolean isCacheValid() {
        // Example: with cacheSeconds 3600, an item created at time T stays valid until T plus
        // 3,600,000 ms; the L keeps the multiplication in long. An item from create keeps
        // cacheSeconds at 0, so the check is false unless the clock moves back.
        return System.currentTimeMillis() - createTime < cacheSeconds * 1000L;
    }

    public boolean hasShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isTypeOne() {
        return adType == 1;
    }

    public boolean isTypeFour() {
        return adType == 4;
    }

    public String getPosition() {
        return position;
    }

    public int getStyle() {
        return style;
    }

    public String getAdContent() {
        return adContent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Changing adType changes which of isTypeOne and isTypeFour returns true.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLogo() {
        return logo;
    }

    public String getBagParams() {
        return bagParams;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public float getPrice() {
        return price;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public int getAdId() {
        return adId;
    }

    public String getImpTrackUrl() {
        return impTrackUrl;
    }

    public String getClickTrackUrl() {
        return clickTrackUrl;
    }

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    public String getTrackAction() {
        return trackAction;
    }

    public int getFlowWeight() {
        return flowWeight;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
