/*
 * Full-screen activity that plays an incentive video ad handed over through static fields. start()
 * stores the ad, picks the orientation from the splash view type and launches the activity with
 * mute and orientation extras. onCreate takes the ad, clears the pending slot, connects the ad's
 * listener, sets its mute state and attaches its splash view. Lifecycle callbacks are forwarded to
 * the VideoCardAd. When playback finishes, the detail page opens and this activity closes.
 */
package com.sdk.imp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sdk.api.IncentiveVideoAd;
import com.sdk.api.R;
import com.sdk.api.VideoCardAd;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

@TargetApi(14)
public class IncentiveVideoPlayActivity extends Activity {
    /**
     * Hand-off slot between start() and onCreate; it is cleared once consumed, so each start()
     * feeds one launch.
     */
    private static IncentiveVideoAd pendingAd;

    /**
     * Static, so when the ad has no splash view, the orientation from an earlier start() call is
     * reused.
     */
    private static boolean landscape;
    /**
     * Set through setViewListener and passed on to the detail page; show and show-failure events
     * reach it on the main thread.
     */
    private static IncentiveVideoAd.IncentiveVideoAdListener viewListener;
    /**
     * Taken from the ad in onCreate; receives video clicks.
     */
    private static IncentiveVideoAd.IncentiveUserBehaviorListener behaviorListener;
    private VideoCardAd videoCardAd;
    private RelativeLayout splashRoot;

    private VastModel vastModel;
    private VastTracker vastAgent;

    private boolean muted = false;

    public static void setViewListener(IncentiveVideoAd.IncentiveVideoAdListener listener) {
        viewListener = listener;
    }

    /**
     * Returns false without launching when the context or ad is null, and true otherwise, even
     * though onCreate may still reject an ad that lacks a part.
     */
    public static boolean start(Context context, IncentiveVideoAd videoAd, boolean mute) {
        if (context != null && videoAd != null) {
            pendingAd = videoAd;
            if (pendingAd != null) {
                if (pendingAd.getVideoCardAd() != null) {
                    if (pendingAd.getVideoCardAd().getSplashView() != null) {
                        // A VCViewL splash view selects landscape; any other view type selects
                        // portrait.
                        if (pendingAd.getVideoCardAd().getSplashView() instanceof VCViewL) {
                            landscape = true;
                        } else {
                            landscape = false;
                        }
                    }
                }
            }
            Intent intent = new Intent(context, IncentiveVideoPlayActivity.class);
            intent.putExtra("key_muted", mute);
            intent.putExtra("key_orientation", landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            intent.setFlags(0x10000000);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    public void finish() {
        LogUtils.logVerboseWithTag("IncentiveVideoPlayActivity", "video activity:finish");
        super.finish();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logVerboseWithTag("IncentiveVideoPlayActivity", "video activity:onCreate");
        // Applies the orientation chosen in start(), defaulting to portrait.
        setRequestedOrientation(getIntent().getIntExtra("key_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        setContentView(R.layout.activity_incentive_video);
        // All five parts are needed to play. Otherwise the view listener gets "no cache ad" on the
        // main thread and the activity closes.
        if (pendingAd != null && pendingAd.getVideoCardAd() != null && pendingAd.getVideoCardAd().getVastModel() != null && pendingAd.getVideoCardAd().getVastAgent() != null && pendingAd.getVideoCardAd().getSplashView() != null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("key_muted"))
                muted = intent.getBooleanExtra("key_muted", false);
            videoCardAd = pendingAd.getVideoCardAd();
            behaviorListener = pendingAd.getUserBehaviorListener();
            // Because the slot is cleared here, a relaunch without a new start() ends in the
            // failure branch.
            pendingAd = null;
            // Routes impression and finish events from the ad to videoListener.
            videoCardAd.setSplashAdListener(videoListener);
            if (muted)
                videoCardAd.mute();
            else
                videoCardAd.unmute();
            vastModel = videoCardAd.getVastModel();
            vastAgent = videoCardAd.getVastAgent();
            // Adds the fullscreen flag to the existing window flags instead of replacing them.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            setupVideoView();
            return;
        } else {
            if (viewListener != null)
                ThreadUtils.runOnMainThread(new Runnable() {

                    public void run() {
                        viewListener.onViewShowFail("no cache ad");
                    }
                });
            finish();
            return;
        }
    }

    /**
     * Releases the ad only if onCreate took it; on the failure path videoCardAd stays null.
     */
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logVerboseWithTag("IncentiveVideoPlayActivity", "video activity:onDestroy");
        if (videoCardAd != null)
            videoCardAd.destroy();
    }

    /**
     * Back is reported as unhandled and never reaches the default handling; all other keys go to
     * the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        LogUtils.logVerboseWithTag("IncentiveVideoPlayActivity", "video activity: onPause");
        if (videoCardAd != null)
            videoCardAd.onPause();
    }

    protected void onResume() {
        super.onResume();
        LogUtils.logVerboseWithTag("IncentiveVideoPlayActivity", "video activity:onResume");
        if (videoCardAd != null)
            videoCardAd.onResume();
    }

    private void setupVideoView() {
        splashRoot = (RelativeLayout) findViewById(R.id.full_screen_brand_root_view);
        // Empties the root so the ad's view is its only child.
        splashRoot.removeAllViews();
        // The splash view is used as a VCViewBase so its click hook can be set.
        VCViewBase videoView = (VCViewBase) videoCardAd.getSplashView();
        videoView.setOnViewClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (behaviorListener != null)
                    behaviorListener.onVideoClicked();
            }
        });
        splashRoot.addView(videoView);
        // The aspect ratio is the media file's width over its height, e.g. 1280x720 gives about
        // 1.78. With no media file for this context, an error code is fired through the tracker
        // instead.
        if (vastModel != null) {
            VastModel.MediaFile mediaFile = vastModel.getMediaFile(this);
            if (mediaFile != null) {
                int videoW = mediaFile.getWidth();
                int videoH = mediaFile.getHeight();
                videoCardAd.setVideoAspectRatio((float) videoW / videoH);
            } else {
                VastTracker.fireErrors(vastModel, 403);
            }
        }
    }

    /**
     * Does nothing without a tracker, which leaves this activity open after playback ends.
     * Otherwise the listeners are handed over before launch, so the detail page reports to the
     * same callers.
     */
    private void openDetailPage() {
        if (vastAgent != null) {
            VideoAdDetailActivity.setListeners(viewListener, behaviorListener);
            VideoAdDetailActivity.launch(this, vastAgent, landscape);
            finish();
        }
    }

    /**
     * Only impression and finish are acted on; skip, replay, learn-more and progress events are
     * ignored.
     */
    private VideoCardAd.BrandVideoCardAdListener videoListener = new VideoCardAd.BrandVideoCardAdListener() {

        public void onImpression() {
            if (viewListener != null)
                ThreadUtils.runOnMainThread(new Runnable() {

                    public void run() {
                        viewListener.onAdShow();
                    }
                });
        }

        public void onSkip() {
        }

        public void onReplay() {
        }

        public void onFinished() {
            openDetailPage();
        }

        public void onLearnMore(String s) {
        }

        public void onKeyPercentProgress(float v) {
        }
    };

}
