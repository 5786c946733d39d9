/*
 * Holds the fields of a VAST ad: text, duration, media files, companion images, extension values,
 * and tracking urls keyed by TrackingEvent. It also holds section flags and wrapper depth that are
 * read and set through accessors. Beyond plain accessors, it picks the media file that best fits
 * the screen's orientation and width, and checks whether at least one file has a playable type. It
 * also decides whether the cached copy is older than the placement's expire time. It is
 * Serializable, and its nested types are too, so a whole model can be stored and read back.
 */
package com.sdk.imp;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.imp.VastTracker.TrackingEvent;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.KeyHasher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed VAST ad (all wrapper levels merged), kept in the video cache with its AdItem.
 */
public class VastModel implements Serializable {

    /**
     * Changing this value makes stored instances of older versions fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Section flags read and written through the accessors below. Of these, isInCreative reads
     * only inNonLinearAds.
     */
    private boolean inLinear;
    private boolean inIcon;
    private boolean inCompanionAds;
    private boolean inNonLinearAds;
    private boolean inExtensions;
    private boolean inAdVerifications;
    /**
     * Whether this level is a wrapper, and how many wrapper levels deep the model is, both set
     * through setters.
     */
    private boolean wrapper;
    private int wrapperDepth;

    private String input;
    private String adId;
    private String title;
    private String description;
    private String vastAdTagUri;
    private long duration;
    private List<MediaFile> mediaFiles;
    private List<AdImage> companions;
    /**
     * Kept as text and parsed only when getMediaType is called.
     */
    private String mType;
    private String deepLink;
    private String buttonText;
    private String rating;
    private String downloadNum;
    private String iconResource;
    private String clickThrough;
    /**
     * Set through setLoaderInfo. It supplies the placement id for expiry and the fallback text.
     */
    private AdItem adItem;
    private boolean cached;
    private boolean shown;
    /**
     * The map is final, and the getter returns this same map, so callers add url lists to it
     * directly.
     */
    private final Map<TrackingEvent, List<String>> trackingUrls = new EnumMap<>(TrackingEvent.class);
    /**
     * Progress trackers per event, kept the same way as trackingUrls.
     */
    private final Map<TrackingEvent, List<ProgressTracker>> progressTrackers = new EnumMap<>(TrackingEvent.class);

    public boolean isInLinear() {
        return inLinear;
    }

    public void setInLinear(boolean inLinear) {
        this.inLinear = inLinear;
    }

    public boolean isInIcon() {
        return inIcon;
    }

    public void setInIcon(boolean inIcon) {
        this.inIcon = inIcon;
    }

    public boolean isInCompanionAds() {
        return inCompanionAds;
    }

    public void setInCompanionAds(boolean inCompanionAds) {
        this.inCompanionAds = inCompanionAds;
    }

    public void setInNonLinearAds(boolean inNonLinearAds) {
        this.inNonLinearAds = inNonLinearAds;
    }

    public boolean isInExtensions() {
        return inExtensions;
    }

    public void setInExtensions(boolean inExtensions) {
        this.inExtensions = inExtensions;
    }

    public boolean isInAdVerifications() {
        return inAdVerifications;
    }

    public void setInAdVerifications(boolean inAdVerifications) {
        this.inAdVerifications = inAdVerifications;
    }

    /**
     * Inside a creative section whose tags the top level does not read.
     */
    public boolean isInCreative() {
        // Returns only the non-linear flag, whatever the other section flags hold.
        return inNonLinearAds;
    }

    public boolean isWrapper() {
        return wrapper;
    }

    public void setWrapper(boolean wrapper) {
        this.wrapper = wrapper;
    }

    public int getWrapperDepth() {
        return wrapperDepth;
    }

    public void setWrapperDepth(int wrapperDepth) {
        this.wrapperDepth = wrapperDepth;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVastAdTagUri() {
        return vastAdTagUri;
    }

    public void setVastAdTagUri(String vastAdTagUri) {
        this.vastAdTagUri = vastAdTagUri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public List<AdImage> getCompanions() {
        return companions;
    }

    public void setCompanions(List<AdImage> companions) {
        this.companions = companions;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    /**
     * The MType extension; 1 is an app ad.
     */
    public int getMediaType() {
        // A null or non-numeric value yields 0: " 1 " parses to 1, while null or "abc" gives 0.
        try {
            return Integer.parseInt(mType.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public double getRating() {
        try {
            // Same rule as getMediaType: "4.5" gives 4.5, and null or unparsable text gives 0.
            return Double.parseDouble(rating.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getIconResource() {
        return iconResource;
    }

    public void setIconResource(String iconResource) {
        this.iconResource = iconResource;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    /**
     * Stores the AdItem that getAdItem returns.
     */
    public void setLoaderInfo(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public Map<TrackingEvent, List<String>> getTrackingUrls() {
        return trackingUrls;
    }

    public Map<TrackingEvent, List<ProgressTracker>> getProgressTrackers() {
        return progressTrackers;
    }

    /**
     * True when the model was cached (under this key) longer ago than the placement's expire
     * time, 3600 s unless set.
     */
    public boolean isExpired(String key) {
        // Reads the stored save time under a hash of the key.
        long savedAt = VastUtils.getStoredLong(KeyHasher.hash(key));
        // Without an AdItem the placement id is "", so the lookup falls to the key
        // "_posid_expire_def_time".
        String posId = adItem != null ? adItem.getPosition() : "";
        long expireSeconds = SdkPrefs.getLong(posId + "_posid_expire_def_time", 3600L);
        // With the default 3600 s, a model saved 3700000 ms ago is expired and one saved 3500000
        // ms ago is not.
        return System.currentTimeMillis() - savedAt > expireSeconds * 1000L;
    }

    /**
     * The media file to play: of the files with the screen's orientation (all files if none has
     * it), the one whose width is nearest the screen width.
     */
    public MediaFile getMediaFile(Context context) {
        // Null or an empty list returns null, and getMediaUrl then returns null too.
        if (mediaFiles == null || mediaFiles.isEmpty()) {
            return null;
        }
        boolean landscape = VastUtils.isLandscape(context);
        List<MediaFile> candidates = new ArrayList<>();
        for (MediaFile file : mediaFiles) {
            // Only active files whose wider-than-tall flag matches the current orientation are
            // candidates at first.
            if (file.active && file.widerThanTall == landscape) {
                candidates.add(file);
            }
        }
        if (candidates.isEmpty()) {
            // If none match, every file is a candidate, inactive ones included.
            candidates.addAll(mediaFiles);
        }
        // A null context gives a target width of 0, so the narrowest candidate wins.
        int screenWidth = context != null ? DisplayUtils.getScreenWidth(context) : 0;
        MediaFile best = null;
        for (MediaFile file : candidates) {
            // The strict less-than keeps the earlier file on a tie. With a 1080 px screen, widths
            // 720 and 1280 differ by 360 and 200, so the 1280 file wins.
            if (best == null || Math.abs(file.width - screenWidth) < Math.abs(best.width - screenWidth)) {
                best = file;
            }
        }
        return best;
    }

    public String getMediaUrl(Context context) {
        MediaFile file = getMediaFile(context);
        return file != null ? file.url : null;
    }

    public boolean isMediaTypeValid() {
        if (mediaFiles == null) {
            return false;
        }
        for (MediaFile file : mediaFiles) {
            // Exact, case-sensitive match on "mp4", "3gp" or "webm", and one such file is enough.
            // A null type simply fails to match, since equals is called on the literal.
            if ("mp4".equals(file.type) || "3gp".equals(file.type) || "webm".equals(file.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cover is a frame of the cached video.
     */
    public String getCoverCacheKey(Context context) {
        // The cover's key is the selected media url, so it changes with orientation and screen
        // width just as the chosen file does.
        return getMediaUrl(context);
    }

    public String getFallbackText() {
        // An empty string when no AdItem is set.
        return adItem != null ? adItem.getDescription() : "";
    }

    /**
     * A companion image: its size, image urls and tracking urls.
     */
    public class AdImage implements Serializable {
        private int width;
        private int height;
        private String id;
        private List<String> staticResources;
        /**
         * Tracking urls per event for this image only, apart from the ad-level map.
         */
        private final Map<TrackingEvent, List<String>> trackingUrls = new EnumMap<>(TrackingEvent.class);

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getStaticResources() {
            return staticResources;
        }

        public void setStaticResources(List<String> staticResources) {
            this.staticResources = staticResources;
        }

        public Map<TrackingEvent, List<String>> getTrackingUrls() {
            return trackingUrls;
        }
    }

    /**
     * One media file with its attributes. getMediaFile in the outer class reads active,
     * widerThanTall, width and url directly.
     */
    public static class MediaFile implements Serializable {
        private int bitrate;
        private int width;
        private int height;
        private boolean scalable;
        private boolean maintainAspectRatio;
        private String delivery;
        private String id;
        /**
         * Inactive files are skipped in the first selection pass, but they can still be chosen in
         * the fallback pass.
         */
        private boolean active;
        private String type;
        private String url;
        private String encode;
        /**
         * Compared with the screen orientation, where true matches landscape.
         */
        private boolean widerThanTall;

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setScalable(boolean scalable) {
            this.scalable = scalable;
        }

        public void setMaintainAspectRatio(boolean maintainAspectRatio) {
            this.maintainAspectRatio = maintainAspectRatio;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setEncode(String encode) {
            this.encode = encode;
        }

        public void setWiderThanTall(boolean widerThanTall) {
            this.widerThanTall = widerThanTall;
        }
    }

    /**
     * One progress tracking url, with its offset kept as raw text and a flag recording whether it
     * was already sent.
     */
    public static class ProgressTracker implements Serializable {
        private String event;
        private String offset;
        private String url;
        /**
         * Starts false and changes only through markTracked.
         */
        private boolean tracked;

        public void setEvent(String event) {
            this.event = event;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isTracked() {
            return tracked;
        }

        /**
         * Takes the new state as a parameter, so the same call can set the flag back to false.
         */
        public void markTracked(boolean tracked) {
            this.tracked = tracked;
        }
    }
}
