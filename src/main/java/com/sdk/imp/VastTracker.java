/*
 * Sends tracking pings and analytics reports for a single video ad and its companion image, built
 * from a VastModel given at construction. The player calls trackEvent or trackTimedEvent for
 * playback milestones, trackProgress on each time update, trackImpression when display begins, and
 * dispatchEvent for companion events. A set of per-event boolean flags keeps each milestone from
 * being sent twice, and quartile events first fill in any earlier milestones that were missed.
 * URLs get their macros replaced, then device query parameters are appended before they are sent
 * over HTTP. Listener callbacks are always posted to the main thread.
 */
package com.sdk.imp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.api.AdSdk;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdReporter;
import com.sdk.utils.DeviceUtils;
import com.sdk.utils.HttpLoader;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VastTracker {

    /**
     * Taken from the ad item's position; it stays empty when the model has no ad item.
     */
    private String adId = "";
    private int duration;
    private int playtime;
    private boolean playing;
    private boolean paused;
    /**
     * Gates every AdReporter call. The constructor sets it to false when the ad item's
     * base64-decoded content passes VastUtils.isVastContent.
     */
    private boolean reportingEnabled = true;
    private boolean createViewTracked;
    private boolean startTracked;
    private boolean muteTracked;
    private boolean unmuteTracked;
    private boolean skipTracked;
    private boolean fullScreenTracked;
    private boolean exitFullScreenTracked;
    private boolean firstQuartileTracked;
    private boolean midpointTracked;
    private boolean thirdQuartileTracked;
    private boolean completeTracked;
    private boolean impressionTracked;
    private boolean pauseTracked;
    /**
     * Kept apart from createViewTracked, so the companion CREATE_VIEW sent by dispatchEvent and
     * the video CREATE_VIEW sent by trackTimedEvent each go out once on their own.
     */
    private boolean createViewSent;
    private boolean resumeTracked;

    private VastModel vastModel;
    private AdItem videoAd;
    /**
     * Read and written only inside the main-thread runnable in trackImpression, so onReady fires
     * at most once per tracker.
     */
    private boolean viewNotified = false;
    private VideoPlaybackListener listener;
    /**
     * Companion image tracking URLs, used only by dispatchEvent; while this is null, dispatchEvent
     * sends no companion URLs.
     */
    private VastModel.AdImage trackingUrls;

    /**
     * When this is non-empty it fills the {LOCKPKG} macro and is added as the lockpkg report
     * field; when it is null or empty the macro stays in the URL unchanged.
     */
    private String lockPkg;

    public VastTracker(VastModel vastModel) {
        // The field is assigned before the null check, but a null model still throws, so no usable
        // tracker ever holds a null model.
        this.vastModel = vastModel;
        if (vastModel == null) {
            throw new IllegalStateException("the vast model is null, please check");
        }
        this.videoAd = vastModel.getAdItem();
        if (videoAd != null) {
            adId = videoAd.getPosition();
            String base64ToStr = VastUtils.base64Decode(videoAd.getAdContent());
            this.reportingEnabled = !VastUtils.isVastContent(base64ToStr);
        }
    }

    /**
     * Despite its name, this posts listener.onClosed to the main thread; both companion clicks and
     * video click tracking use it.
     */
    private void notifyCompanionClick() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClosed();
                }
            }
        });
    }

    /**
     * Replaces every ERRORCODE token in the model's ERROR URLs with the numeric code and skips
     * empty entries; for example, code 403 turns "e?c=ERRORCODE" into "e?c=403". The model must
     * not be null, and its tracking map must not be null either.
     */
    public static void fireErrors(VastModel videoModel, int errorCode) {
        if (videoModel != null) {
            Map<TrackingEvent, List<String>> trackerEvents = videoModel.getTrackingUrls();
            List<String> sendUrls = trackerEvents.get(TrackingEvent.ERROR);
            if (sendUrls != null && sendUrls.size() > 0) {
                List<String> playUrls = new ArrayList<>();
                for (int i = 0; i < sendUrls.size(); i++) {
                    String item = sendUrls.get(i);
                    if (!TextUtils.isEmpty(item)) {
                        playUrls.add(item.replaceAll("ERRORCODE", String.valueOf(errorCode)));
                    }
                }
                sendUrls(playUrls);
            }
        }
    }

    public void setLockPkg(String lockPkg) {
        this.lockPkg = lockPkg;
    }

    /**
     * Fills in the macros for every URL the model holds for this event. The playhead is clamped to
     * the duration, so with duration 30 and currentTime 32 the {CONTENTPLAYHEAD} macro becomes
     * "30" and a debug line is logged. {CACHEBUSTING} gets a new random id for each URL, and
     * {TIMESTAMP} is epoch seconds.
     */
    private void sendEventUrls(TrackingEvent event, int duration, long currentTime) {
        if (vastModel == null) {
            return;
        }
        Map<TrackingEvent, List<String>> timedTracker = vastModel.getTrackingUrls();
        List<String> sendUrls = timedTracker.get(event);
        if (sendUrls != null && sendUrls.size() > 0) {
            List<String> playUrls = new ArrayList<>();
            for (String sendUrl : sendUrls) {
                String newUrl = sendUrl.replace("{DURATION}", String.valueOf(duration));
                if (currentTime > duration) {
                    LogUtils.logDebugWithTag("ADSDK", "vast:playtime is big than video duration");
                }
                newUrl = newUrl.replace("{CONTENTPLAYHEAD}", String.valueOf((currentTime <= duration ? currentTime : duration)));
                newUrl = newUrl.replace("{CACHEBUSTING}", VastUtils.generateRandomId());
                newUrl = newUrl.replace("{TIMESTAMP}", String.valueOf((System.currentTimeMillis() / 1000)));
                if (lockPkg != null && !lockPkg.isEmpty()) {
                    newUrl = newUrl.replace("{LOCKPKG}", lockPkg);
                }
                playUrls.add(newUrl);
            }
            sendUrls(playUrls);
        }

    }

    /**
     * The device parameter string is built once per call and appended to each URL through
     * AdReporter.appendParams.
     */
    public static void sendUrls(List<String> sendUrls) {
        if (sendUrls != null && !sendUrls.isEmpty()) {
            // Device info appended as query parameters to every tracking url
            StringBuffer buffer = new StringBuffer();
            try {
                buffer.append("bud=")
                        .append(URLEncoder.encode(DeviceUtils.getPackageName(AdSdk.getContext()), "UTF-8"));
            } catch (Exception e) {
                // ignore
            }
            buffer.append("&mod=").append(DeviceUtils.getDeviceModel("ro.product.model", "unknow"))
                    .append("&osv=").append(Build.VERSION.SDK_INT)
                    .append("&sv=").append("1.0.20");
            String params = buffer.toString();
            for (String url : sendUrls) {
                url = AdReporter.appendParams(url, params);
                HttpLoader.send(url);
            }
        }
    }

    public int getPlaytime() {
        return playtime;
    }

    public VastModel.AdImage getTrackingUrls() {
        return trackingUrls;
    }

    public VastModel getVastModel() {
        return vastModel;
    }

    /**
     * Starts the click flow with the ad's position as the id and the "vast_click" tag; it does
     * nothing when the ad item or the context is null.
     */
    public void handleClick(Context context) {
        AdItem ad = vastModel.getAdItem();
        if (ad != null && context != null) {
            ClickHandler.startClick(context, ad.getPosition(), ad, "", null, "vast_click");
        }
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /**
     * Handles the companion path. Any URLs in trackingUrls for the event are sent unchanged, with
     * no macro replacement. CLICK_TRACKING also sends the model's own click URLs with duration and
     * playhead set to 0, and COMPANION_CLICK_TRACKING posts onClosed.
     */
    public void dispatchEvent(TrackingEvent event) {
        // The companion CREATE_VIEW is suppressed after the first one, but other companion events
        // can be dispatched repeatedly.
        if (event == TrackingEvent.CREATE_VIEW && createViewSent) {
            return;
        }
        if (trackingUrls != null) {
            Map<TrackingEvent, List<String>> timedTracker = trackingUrls.getTrackingUrls();
            List<String> sendUrls = timedTracker.get(event);
            if (sendUrls != null && sendUrls.size() > 0) {
                sendUrls(sendUrls);
            }
        }
        if (event == TrackingEvent.CLICK_TRACKING) {
            sendEventUrls(event, 0, 0);
        }
        if (event == TrackingEvent.COMPANION_CLICK_TRACKING) {
            notifyCompanionClick();
        }
        if (event == TrackingEvent.CREATE_VIEW) {
            createViewSent = true;
        }
        if (reportingEnabled) {
            // Sends the duration field as both the duration and the playtime, with isCompanion
            // true, so a CREATE_VIEW is reported under code 20.
            reportEvent(event, true, duration, duration);
        }
    }

    /**
     * Same as trackTimedEvent with listener notification on, so a CLICK_TRACKING sent through here
     * also posts onClosed.
     */
    public void trackEvent(TrackingEvent event, int duration, long currentTime) {
        trackTimedEvent(event, duration, currentTime, true);
    }

    /**
     * One-shot events return early once their flag is set. PAUSE and RESUME clear each other's
     * flag, so they can alternate: pause, resume, pause each send, but two pauses in a row send
     * only once.
     */
    public void trackTimedEvent(TrackingEvent event, int duration, long currentTime, boolean shouldNotifyListen) {
        if (event == TrackingEvent.CREATE_VIEW && createViewTracked) {
            return;
        }
        if (event == TrackingEvent.SKIP && skipTracked) {
            return;
        }
        if (event == TrackingEvent.MUTE && muteTracked) {
            return;
        }
        if (event == TrackingEvent.UNMUTE && unmuteTracked) {
            return;
        }
        if (event == TrackingEvent.FULL_SCREEN && fullScreenTracked) {
            return;
        }
        if (event == TrackingEvent.EXIT_FULL_SCREEN && exitFullScreenTracked) {
            return;
        }
        if (event == TrackingEvent.RESUME && resumeTracked) {
            return;
        }
        if (event == TrackingEvent.PAUSE && pauseTracked) {
            return;
        }
        // Missed earlier quartiles are sent before the later one
        if (event == TrackingEvent.FIRSTQUARTILE) {
            // trackImpression does not route back into FIRSTQUARTILE, so this cannot loop.
            if (!impressionTracked) {
                trackImpression(duration, 0);
            }
            if (firstQuartileTracked) {
                return;
            }
        }
        if (event == TrackingEvent.MIDPOINT) {
            if (!firstQuartileTracked) {
                trackTimedEvent(TrackingEvent.FIRSTQUARTILE, duration, (int) (0.25F * (float) duration), shouldNotifyListen);
            }
            if (midpointTracked) {
                return;
            }
        }
        if (event == TrackingEvent.THIRDQUARTILE) {
            if (!midpointTracked) {
                trackTimedEvent(TrackingEvent.MIDPOINT, duration, (int) (0.5F * (float) duration), shouldNotifyListen);
            }
            if (thirdQuartileTracked) {
                return;
            }
        }
        if (event == TrackingEvent.PLAY_COMPLETE) {
            if (!thirdQuartileTracked) {
                trackTimedEvent(TrackingEvent.THIRDQUARTILE, duration, (int) (0.75F * (float) duration), shouldNotifyListen);
            }
            // completeTracked is set only by onPlaybackStateChanged, so PLAY_COMPLETE sent through
            // here can repeat until that method has marked it.
            if (completeTracked) {
                return;
            }
        }

        // URLs are sent before the flags are set, and the flags are set even when the model has no
        // URLs for the event.
        sendEventUrls(event, duration, currentTime);

        if (event == TrackingEvent.SKIP) {
            skipTracked = true;
        }
        if (event == TrackingEvent.MUTE) {
            muteTracked = true;
        }
        if (event == TrackingEvent.UNMUTE) {
            unmuteTracked = true;
        }
        if (event == TrackingEvent.FULL_SCREEN) {
            fullScreenTracked = true;
        }
        if (event == TrackingEvent.EXIT_FULL_SCREEN) {
            exitFullScreenTracked = true;
        }
        if (event == TrackingEvent.CREATE_VIEW) {
            createViewTracked = true;
        }
        if (event == TrackingEvent.MIDPOINT) {
            midpointTracked = true;
        }
        if (event == TrackingEvent.FIRSTQUARTILE) {
            firstQuartileTracked = true;
        }
        if (event == TrackingEvent.THIRDQUARTILE) {
            thirdQuartileTracked = true;
        }
        if (event == TrackingEvent.RESUME) {
            resumeTracked = true;
            pauseTracked = false;
        }
        if (event == TrackingEvent.PAUSE) {
            pauseTracked = true;
            resumeTracked = false;
        }
        if (event == TrackingEvent.CLICK_TRACKING && shouldNotifyListen) {
            notifyCompanionClick();
        }
        if (reportingEnabled) {
            reportEvent(event, false, duration, currentTime);
        }
    }

    /**
     * Fires each PROGRESS tracker once, as soon as the playhead reaches its offset. Offsets that
     * parse negative or past the duration never fire. These URLs go straight to HttpLoader,
     * without the device parameters that sendUrls appends.
     */
    public void trackProgress(int duration, long currentTime) {
        if (vastModel == null) {
            return;
        }
        Map<TrackingEvent, List<VastModel.ProgressTracker>> progressTracker = vastModel.getProgressTrackers();
        List<VastModel.ProgressTracker> trackers = progressTracker.get(TrackingEvent.PROGRESS);
        if (trackers != null) {
            for (int i = 0; i < trackers.size(); i++) {
                VastModel.ProgressTracker tracker = trackers.get(i);
                long offset = VastUtils.parseTimeOffset(duration, tracker.getOffset());
                if (offset >= 0 && offset <= duration && currentTime >= offset && !tracker.isTracked()) {
                    String url = tracker.getUrl();
                    url = url.replace("{DURATION}", String.valueOf(duration));
                    if (currentTime > duration) {
                        LogUtils.logDebugWithTag("ADSDK", "vast:playtime is big than video duration");
                    }
                    url = url.replace("{CONTENTPLAYHEAD}", String.valueOf((currentTime <= duration ? currentTime : duration)));
                    url = url.replace("{CACHEBUSTING}", VastUtils.generateRandomId());
                    url = url.replace("{TIMESTAMP}", String.valueOf((System.currentTimeMillis() / 1000)));
                    if (lockPkg != null && !lockPkg.isEmpty()) {
                        url = url.replace("{LOCKPKG}", lockPkg);
                    }
                    HttpLoader.send(url);
                    // The tracked flag lives on the model's tracker object, so a second
                    // VastTracker built over the same model will not resend URLs already marked.
                    tracker.markTracked(true);
                }
            }

        }

    }

    /**
     * A negative duration drops the report. The event field holds the enum's numeric code, except
     * that clicks are reported as "0" under the "vast_click" tag; every other event uses
     * "vast_play".
     */
    public void reportEvent(TrackingEvent event, boolean isCompanion, int duration, long currentTime) {
        String strAction;
        if (duration < 0) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("duration", String.valueOf(duration));
        map.put("playtime", String.valueOf(currentTime));
        if (lockPkg != null && !lockPkg.isEmpty()) {
            map.put("lockpkg", lockPkg);
        }
        boolean isClickAction = event == TrackingEvent.CLICK_TRACKING;
        if (isClickAction) {
            strAction = "0";
        } else {
            if (event == TrackingEvent.CREATE_VIEW) {
                strAction = isCompanion ? String.valueOf(TrackingEvent.COMPANION_CREATE_VIEW.code) : String.valueOf(event.code);
            } else {
                strAction = String.valueOf(event.code);
            }
        }
        map.put("event", strAction);
        AdReporter.report(isClickAction ? "vast_click" : "vast_play", vastModel.getAdItem(), adId, null, map);
    }

    /**
     * Only a call with currentTime 0 sends the CREATE_VIEW, START and IMPRESSION pings. With any
     * other value, only the reports and the listener callback happen, yet the impression is still
     * marked done.
     */
    public void trackImpression(int duration, int currentTime) {
        if (impressionTracked) {
            return;
        }
        if (currentTime == 0) {
            if (!createViewTracked) {
                trackEvent(TrackingEvent.CREATE_VIEW, duration, currentTime);
            }
            if (!startTracked) {
                // Set before the two trackEvent calls, so START and IMPRESSION are paired and sent
                // together only once.
                startTracked = true;
                trackEvent(TrackingEvent.START, duration, 0);
                trackEvent(TrackingEvent.IMPRESSION, duration, 0);
            }
        }

        if (reportingEnabled) {
            Map<String, String> map = new HashMap<String, String>();
            if (lockPkg != null && !lockPkg.isEmpty()) {
                map.put("lockpkg", lockPkg);
            }
            // The extra map is passed as null when no lockPkg is set.
            AdReporter.report("view", videoAd, adId, "", map.isEmpty() ? null : map);
            reportEvent(TrackingEvent.SHOW, false, duration, currentTime);
        }
        // Set after the reports rather than at entry, so a nested call made during them would not
        // be blocked by this guard.
        impressionTracked = true;

        ThreadUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (!viewNotified) {
                    viewNotified = true;
                    if (listener != null) {
                        listener.onReady();
                    }
                }

            }
        });

    }

    /**
     * Once playing has been set to true, every later call returns immediately, so the state never
     * goes back to false here. When playback starts with isLoop true and completion has not been
     * tracked, completion is sent with the playhead at the full duration, onVideoComplete is
     * posted, and completeTracked is set.
     */
    public void onPlaybackStateChanged(boolean playing, int duration, boolean isLoop) {
        if (this.playing) {
            return;
        }
        this.playing = playing;
        if (playing && isLoop && !completeTracked) {
            trackEvent(TrackingEvent.PLAY_COMPLETE, duration, duration);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
            this.completeTracked = true;
        }
    }

    public void setTrackingUrls(VastModel.AdImage trackingUrls) {
        this.trackingUrls = trackingUrls;
    }

    public void setVideoPlaybackListener(VideoPlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Each constant carries the numeric code that reportEvent sends as the event field.
     */
    public enum TrackingEvent {

        CREATE_VIEW(0),
        SHOW(1),
        PLAY_COMPLETE(2),
        PUSH_BACK(3),
        PAUSE(4),
        FIRSTQUARTILE(5),
        MIDPOINT(6),
        THIRDQUARTILE(7),
        MUTE(8),
        UNMUTE(9),
        ERROR(10),
        RESUME(11),
        FULL_SCREEN(12),
        EXIT_FULL_SCREEN(13),
        IMPRESSION(14),
        START(15),
        CLOSE(16),
        CLICK_TRACKING(17),
        COMPANION_CREATE_VIEW(20),
        COMPANION_CLICK_TRACKING(21),
        PROGRESS(22),
        SKIP(23);

        TrackingEvent(int code) {
            this.code = code;
        }

        private final int code;

        /**
         * Matching is case-sensitive and exact, so "Start" or "Firstquartile" return null, as do
         * an empty string and null. Several names start with a capital letter, such as "Error",
         * "Impression" and "ClickTracking".
         */
        public static TrackingEvent fromEventName(String event) {
            if (TextUtils.isEmpty(event)) {
                return null;
            } else if ("creativeView".equals(event)) {
                return CREATE_VIEW;
            } else if ("start".equals(event)) {
                return START;
            } else if ("firstQuartile".equals(event)) {
                return FIRSTQUARTILE;
            } else if ("midpoint".equals(event)) {
                return MIDPOINT;
            } else if ("thirdQuartile".equals(event)) {
                return THIRDQUARTILE;
            } else if ("complete".equals(event)) {
                return PLAY_COMPLETE;
            } else if ("close".equals(event)) {
                return CLOSE;
            } else if ("pause".equals(event)) {
                return PAUSE;
            } else if ("resume".equals(event)) {
                return RESUME;
            } else if ("mute".equals(event)) {
                return MUTE;
            } else if ("unmute".equals(event)) {
                return UNMUTE;
            } else if ("fullscreen".equals(event)) {
                return FULL_SCREEN;
            } else if ("exitFullscreen".equals(event)) {
                return EXIT_FULL_SCREEN;
            } else if ("ClickTracking".equals(event)) {
                return CLICK_TRACKING;
            } else if ("Error".equals(event)) {
                return ERROR;
            } else if ("Impression".equals(event)) {
                return IMPRESSION;
            } else if ("CompanionClickTracking".equals(event)) {
                return COMPANION_CLICK_TRACKING;
            } else if ("progress".equals(event)) {
                return PROGRESS;
            } else if ("skip".equals(event)) {
                return SKIP;
            } else {
                return null;
            }
        }
    }
}
