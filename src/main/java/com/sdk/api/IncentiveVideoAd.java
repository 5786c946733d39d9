/*
 * Wraps a VideoCardAd to load and show a full-screen incentive video, with two separate paths.
 * load() builds a VideoCardAd with replay, learn-more, skip and progress controls hidden, and its
 * loadListener stores the returned view in adView and reports to adListener. preLoadAd() builds
 * another VideoCardAd and reports only to preLoadListener. Every listener call passes through
 * dispatchEvent, which switches on an event code inside ThreadUtils.runOnMainThread. show() works
 * only after a finished load() and starts IncentiveVideoPlayActivity with this instance.
 */
package com.sdk.api;

import android.content.Context;
import android.view.View;

import com.sdk.imp.IncentiveVideoPlayActivity;
import com.sdk.utils.ThreadUtils;

/**
 *  激励视频广告
 */
public class IncentiveVideoAd {

    private Context context;
    private String posId;
    private IncentiveVideoAdListener adListener;
    private IncentiveVideoPreLoadAdListener preLoadListener;
    private View adView;
    /**
     * True from load() until loadListener reports success or failure; while set, load() returns
     * early and show() returns false.
     */
    private boolean loading;
    private boolean mutedByDefault = false;
    private VideoCardAd videoCardAd;
    /**
     * Copied into the VideoCardAd only inside load(), as is videoOnlyWifi, so the setter must be
     * called before load() to take effect.
     */
    private int requestMode = 1;
    boolean videoOnlyWifi = false;

    public IncentiveVideoAd(Context context, String posId) {
        // Either null argument throws, so every constructed instance has a non-null context and
        // posId.
        if (context == null || posId == null)
            throw new RuntimeException("context or posId can not be null.");
        this.context = context;
        this.posId = posId;
    }
    /**
     * Passes value 0, so it suits only events that carry a single number in extra; event 2 reads
     * value and goes through dispatchEvent directly.
     */
    private void sendEvent(int event, int extra) {
        dispatchEvent(event, extra, 0);
    }

    /**
     * Codes 1 and 2 reach adListener, and 11 and 12 reach preLoadListener; any other code is
     * dropped. Listeners are read when the Runnable runs, so a listener replaced before then
     * receives the event.
     */
    private void dispatchEvent(final int event, final int extra, final int value) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case 2: // load success
                        if (adListener != null) {
                            adListener.onAdLoaded(value);
                        }
                        break;
                    case 1: // load failed
                        if (adListener != null) {
                            adListener.onAdLoadFailed(extra);
                        }
                        break;
                    case 11:
                        // preload ad fail events are dispatched
                        if (preLoadListener != null) {
                            preLoadListener.onAdPreLoadFailed(extra);
                        }
                        break;
                    case 12:
                        // preload ad success events are dispatched
                        if (preLoadListener != null) {
                            preLoadListener.onAdPreLoaded(extra);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public boolean canShow() {
        // adView is set only by loadListener's success, so a preLoadAd() call alone leaves this
        // false unless an earlier load() succeeded.
        return context != null && videoCardAd != null && videoCardAd.canShow() && getAdView() != null;
    }

    public View getAdView() {
        return adView;
    }

    public String getPkgName() {
        return videoCardAd != null ? videoCardAd.getPkgName() : "";
    }

    public float getPrice() {
        return videoCardAd != null ? videoCardAd.getPrice() : 0.0f;
    }

    public IncentiveUserBehaviorListener getUserBehaviorListener() {
        return userBehaviorListener;
    }

    public VideoCardAd getVideoCardAd() {
        return videoCardAd;
    }

    public void load() {
        // A repeated call during a pending load returns without any callback.
        if (loading)
            return;
        loading = true;
        // Each load replaces videoCardAd, including one made by preLoadAd().
        videoCardAd = new VideoCardAd(context, posId, null);
        videoCardAd.setVext(3000);
        videoCardAd.setShowReplayButton(false);
        videoCardAd.setShowLearnMoreButton(false);
        videoCardAd.setShowSkipButton(false);
        videoCardAd.setShowProgressBar(false);
        videoCardAd.setRequestMode(requestMode);
        videoCardAd.setVideoOnlyWifi(videoOnlyWifi);
        videoCardAd.load(loadListener);
    }

    /**
     * Both callbacks clear loading first, so a later load() or show() is not blocked. Success
     * sends dataSize as value: onLoadSuccess(view, 0, 3) calls onAdLoaded(3).
     */
    private VideoCardAd.VideoCardAdLoadListener loadListener = new VideoCardAd.VideoCardAdLoadListener() {
        @Override
        public void onFailed(int errorCode) {
            loading = false;
            sendEvent(1, errorCode);
        }

        @Override
        public void onLoadSuccess(View view, int position, int dataSize) {
            loading = false;
            adView = view;
            dispatchEvent(2, 0, dataSize);
        }
    };

    /**
     * Changes neither loading nor adView. Success sends dataSize as extra: onLoadSuccess(5) calls
     * onAdPreLoaded(5).
     */
    public void preLoadAd(int requestCount, IncentiveVideoPreLoadAdListener adListener) {
        this.preLoadListener = adListener;
        videoCardAd = new VideoCardAd(context, posId, null);
        videoCardAd.setPreloadCount(requestCount);
        videoCardAd.setVext(3000);
        videoCardAd.preload(new VideoCardAd.VideoCardAdPreloadListener() {
            @Override
            public void onFailed(int errorCode) {
                sendEvent(11, errorCode);
            }

            @Override
            public void onLoadSuccess(int dataSize) {
                sendEvent(12, dataSize);
            }
        });
    }

    public void setIncentiveVideoAdListener(IncentiveVideoAdListener adListener) {
        this.adListener = adListener;
        // The same listener also goes to IncentiveVideoPlayActivity.setViewListener, the path for
        // its show, show-failure and finish callbacks.
        IncentiveVideoPlayActivity.setViewListener(adListener);
    }

    public void setMutedByDefault(boolean mutedByDefault) {
        this.mutedByDefault = mutedByDefault;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setUserBehaviorListener(IncentiveUserBehaviorListener userBehaviorListener) {
        this.userBehaviorListener = userBehaviorListener;
    }

    public void setVideoOnlyWifi(boolean videoOnlyWifi) {
        this.videoOnlyWifi = videoOnlyWifi;
    }

    public boolean show() {
        if (loading || !canShow() || videoCardAd == null)
            return false;
        // Returns whatever IncentiveVideoPlayActivity.start reports; it receives this instance and
        // mutedByDefault, so setMutedByDefault must come before show().
        return IncentiveVideoPlayActivity.start(context, this, mutedByDefault);
    }

    /**
     * Only stored and returned by its getter; this class never calls it.
     */
    private IncentiveUserBehaviorListener userBehaviorListener;

    public interface IncentiveUserBehaviorListener {
        void onVideoClicked();
    }

    public interface IncentiveVideoAdListener {
        void onAdLoaded(int dataSize);

        void onAdLoadFailed(int errorCode);

        void onViewShowFail(String errorMsg);

        void onAdShow();

        void onFinished();
    }

    public interface IncentiveVideoPreLoadAdListener {
        void onAdPreLoaded(int dataSize);

        void onAdPreLoadFailed(int errorCode);
    }
}
