/*
 * Shows a VAST video card ad: loadAd binds a locally cached MP4 to an Mp4Viewer, creates a
 * VastTracker for the model and lays out the overlay buttons from AdConfig slot settings. The
 * viewer then drives the view through onProgress and onStateChanged. These update the shared
 * position, totalLength and state fields, fire VAST tracking events and listener callbacks, and
 * switch the overlay to its end state on completion. Clicks on skip, mute, replay, learn-more and
 * the video itself are routed through onClick. loadAd must succeed before playback callbacks,
 * clicks or the first visible window, since those paths use vastAgent, vastModel and videoCardAd.
 */
package com.sdk.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.api.Const;
import com.sdk.api.R;
import com.sdk.api.VideoCardAd;
import com.sdk.imp.VastTracker.TrackingEvent;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.player.Mp4Player;
import com.sdk.imp.player.Mp4Viewer;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.FileUtils;

import java.util.HashMap;

public class VCViewP extends VCViewBase
		implements Mp4Player.StateListener, View.OnClickListener, Mp4Player.ProgressListener {
	private static final String TAG = VideoCardAd.class.getSimpleName() + " : " + VCViewP.class.getSimpleName();
	// views
	private TextView skipButton;
	private TextView countDownView;
	private TextView learnMoreButton;
	private ProgressBar progressBar;
	private TextView sponsoredView;
	private ImageButton muteButton;
	private RelativeLayout replayLayout;
	private Mp4Viewer mp4Viewer;
	private View coverView;
	private View shadowView;
	// data
	private AdConfig config;
	private AdItem adLoader;
	private VastModel vastModel;
	private VastTracker vastAgent;
	/**
	 * Countdown length in seconds, taken from the video file in loadAd; the skip button becomes
	 * usable once position reaches skipSeconds * 1000 ms.
	 */
	private int skipSeconds = 0;
	/**
	 * Last state reported by the viewer (3 playing, 5 completed); it is compared against the new
	 * state before being overwritten at the end of onStateChanged.
	 */
	private int state;
	/**
	 * Furthest accepted playback time in milliseconds; only replay resets it to 0.
	 */
	private int position;
	private int totalLength;
	private boolean muted;
	private boolean skipped;
	/**
	 * Guards the one-time CREATE_VIEW, FULL_SCREEN and impression tracking on the first accepted
	 * progress tick.
	 */
	private boolean viewCreated;
	/**
	 * Each quartile flag makes the listener callback fire at most once, while the VAST event is
	 * sent on every tick inside the band.
	 */
	private boolean firstQuartileReported = false;
	private boolean midpointReported = false;
	private boolean thirdQuartileReported = false;
	/**
	 * Cleared on the first visible window so the view report and onImpression happen once.
	 */
	private boolean impressionPending = true;
	private VideoCardAd.BrandVideoCardAdListener listener;
	private VideoCardAd videoCardAd;
	/**
	 * Set when playback resumes at a non-zero position but the viewer is not yet targeting the
	 * playing state; while set, pause tracking is suppressed.
	 */
	private boolean seekPending;
	private String videoUrl;
	/**
	 * Posted with a 100 ms delay after playback resumes; it tracks RESUME and seeks back to the
	 * saved position, but does nothing if the state has left playing by then.
	 */
	private Runnable seekRunnable = new Runnable() {
		@Override
		public void run() {
			// 3: playing
			if (state == 3) {
				vastAgent.trackEvent(TrackingEvent.RESUME, totalLength, position);
				mp4Viewer.seekTo(position);
				seekPending = false;
			}
		}
	};
	private View.OnClickListener viewClickListener;

	/**
	 * A null config is replaced by a default AdConfig so later slot lookups always have an object
	 * to read.
	 */
	public VCViewP(Context context, AdConfig adConfig) {
		super(context);
		if (adConfig != null) {
			this.config = adConfig;
		} else {
			this.config = new AdConfig();
		}
		initViews(context);
	}

	/**
	 * Applies one slot's settings to an overlay view. A disabled slot hides the view. An enabled
	 * slot applies hiding directly, but makes the view visible only once position has reached
	 * slot.expireTime, so an early VISIBLE request leaves visibility unchanged. Margins come from
	 * slot.limitCount, clickCount, showCount and loadCount for left, top, right and bottom, where
	 * -1 keeps the current margin; the view must sit in a RelativeLayout for the cast.
	 */
	private void applyViewParams(View view, AdConfig.SlotConfig slot, int targetVisibility) {
		if (view == null || slot == null) {
			return;
		}
		if (slot.enabled) {
			if (targetVisibility == View.VISIBLE) {
				if (position >= slot.expireTime) {
					view.setVisibility(targetVisibility);
				}
			} else {
				view.setVisibility(targetVisibility);
			}

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			if (lp != null) {
				int l = slot.limitCount == -1 ? lp.leftMargin : slot.limitCount;
				int t = slot.clickCount == -1 ? lp.topMargin : slot.clickCount;
				int r = slot.showCount  == -1 ? lp.rightMargin : slot.showCount;
				int b = slot.loadCount == -1 ? lp.bottomMargin : slot.loadCount;
				lp.setMargins(l, t, r, b);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared by the learn-more button and taps on the video; does nothing without a click-through
	 * URL. When tracking is set up, it notifies the listener, opens the click-through itself
	 * unless the client handles it, tracks the click and reports CLICKED at the current position.
	 * It then stops playback.
	 */
	private void handleLearnMoreClick() {
		if (!hasLearnMore()) {
			return;
		}

		if (vastAgent != null) {
			if (listener != null) {
				listener.onLearnMore(vastModel.getClickThrough());
			}
			if (!videoCardAd.isClientHandleClickThrough()) {
				vastAgent.handleClick(getContext());
			}
			vastAgent.trackEvent(TrackingEvent.CLICK_TRACKING, totalLength, position);
			videoCardAd.doReport(Const.Event.CLICKED, 0, position);
		}

		adLoader.getAdType();
		stopVideo();
	}

	private boolean hasLearnMore() {
		return !TextUtils.isEmpty(vastModel.getClickThrough());
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates the layout into this view, so the findViewById calls below resolve against it.
		View rootView = inflater.inflate(R.layout.brand_vc_video, this);
		// Intercept touch event.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mp4Viewer = (Mp4Viewer) findViewById(R.id.brand_vc_mp4_viewer);
		skipButton = (TextView) findViewById(R.id.button_skip);
		countDownView = (TextView) findViewById(R.id.brand_vc_button_seconds);
		learnMoreButton = (TextView) findViewById(R.id.brand_vc_button_learn_more);
		progressBar = (ProgressBar) findViewById(R.id.brand_vc_progress_bar);
		sponsoredView = (TextView) findViewById(R.id.brand_vc_sponsored_view);
		muteButton = (ImageButton) findViewById(R.id.brand_vc_button_mute_unmute);
		replayLayout = (RelativeLayout) findViewById(R.id.brand_vc_replay_layout);
		coverView = (View) findViewById(R.id.brand_vc_mp4_viewer_cover);
		shadowView = (View) findViewById(R.id.brand_vc_mp4_viewer_shadow);

		findViewById(R.id.brand_vc_replay_button).setOnClickListener(this);
		learnMoreButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		mp4Viewer.setOnClickListener(this);

		mp4Viewer.setOnSystemVolumeChangedListener(new Mp4Viewer.VolumeChangeListener() {
			@Override
			public void onVolumeChanged() {
				// Mirrors the system volume: a zero current-to-max ratio mutes, anything else goes
				// through unmute, which reports UNMUTE only if the card was muted.
				if (VastUtils.getCurrentVolume(getContext()) / VastUtils.getMaxVolume(getContext()) == 0) {
					// mute
					mute();
				} else {
					// unmute
					unmute();
				}
			}
		});

		// Reports the player's first error code as a playback error, then returns false so the
		// error counts as not handled.
		mp4Viewer.setMp4ErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
				if (videoCardAd != null) {
					videoCardAd.doReport(Const.Event.BS_PLAYBACK_ERROR, i, 0);
				}

				return false;
			}
		});
	}

	@Override
	public void release() {
	}

	@Override
	public void setVideoAspectRatio(float ratio) {
	}

	private boolean isPlaying() {
		return state == 3;
	}

	/**
	 * Dividing both values by 1000 cancels out, so this is simply current/total as a float; the
	 * caller guarantees total is positive.
	 */
	private float progressRatio(int currentTime, int totalTime) {
		return (currentTime * 1.0f / 1000) / (totalTime * 1.0f / 1000);
	}

	/**
	 * Maps the playback ratio to a quartile band; for example, total 20000 ms and current 10500 ms
	 * give 0.525, which hits MIDPOINT. Ratios under 0.25, or zero times, report nothing.
	 */
	private void trackQuartiles(int totalTime, int currentTime) {
		if (totalTime > 0 && currentTime > 0) {
			float r = progressRatio(currentTime, totalTime);
			if (r >= 0.25 && r < 0.5) {
				vastAgent.trackEvent(TrackingEvent.FIRSTQUARTILE, totalTime, currentTime);
				if (!firstQuartileReported) {
					firstQuartileReported = true;
					if (listener != null) {
						listener.onKeyPercentProgress(0.25f);
					}
				}
			} else if (r >= 0.5 && r < 0.75) {
				vastAgent.trackEvent(TrackingEvent.MIDPOINT, totalTime, currentTime);
				if (!midpointReported) {
					midpointReported = true;
					if (listener != null) {
						listener.onKeyPercentProgress(0.5f);
					}
				}
			} else if (r >= 0.75 && r <= 1) {
				vastAgent.trackEvent(TrackingEvent.THIRDQUARTILE, totalTime, currentTime);
				if (!thirdQuartileReported) {
					thirdQuartileReported = true;
					if (listener != null) {
						listener.onKeyPercentProgress(0.75f);
					}
				}
			}
		}
	}

	private void pauseVideo() {
		// Calls start() on the viewer; used both to continue playback and to restart after replay.
		if (mp4Viewer != null)
			mp4Viewer.start();
	}

	private void stopVideo() {
		if (mp4Viewer != null)
			mp4Viewer.stop();
	}

	@Override
	public void onProgress(int totalTime, int currentTime) {
		// totalLength is updated before the filters below, so even dropped ticks refresh it.
		totalLength = totalTime;
		// Ticks behind the saved position are dropped. While position is 0, only ticks up to 500
		// ms are accepted, so after a replay a stale tick cannot jump position forward: a tick at
		// 12000 is ignored, and a tick at 300 sets position to 300.
		if (position != 0 && currentTime < position) {
			return;
		}
		if (position == 0 && currentTime > 500) {
			return;
		}
		position = currentTime;

		trackQuartiles(totalLength, currentTime);
		if (!viewCreated) {
			viewCreated = true;
			vastAgent.trackEvent(TrackingEvent.CREATE_VIEW, totalLength, 0);
			vastAgent.trackEvent(TrackingEvent.FULL_SCREEN, totalLength, 0);
			vastAgent.trackImpression(totalLength, 0);
		}

		// Periodic progress is tracked only while playing or completed.
		if (state == 3 || state == 5) {
			vastAgent.trackProgress(totalTime, currentTime);
		}

		// The countdown shows whole seconds left: skipSeconds 15 at 4200 ms gives 15 - 4 = 11,
		// shown as "11s". When the result is zero or below, the text stays unchanged.
		if (currentTime != 0) {
			int i = skipSeconds - currentTime / 1000;
			if (i > 0) {
				countDownView.setText(String.format("%ds", i));
				applyViewParams(countDownView, config.splashSettings, View.VISIBLE);
			}
		}
		// The bar's max follows the latest duration, so progress shares its millisecond scale.
		if (totalLength > 0) {
			progressBar.setMax(totalLength);
			progressBar.setProgress(currentTime);
		}
	}

	@Override
	public void onStateChanged(int targetState) {
		// 3: playing, 5: playback completed
		switch (targetState) {
			case 3:
				// Resuming at a non-zero position either schedules the delayed seek or marks it
				// pending, depending on whether the viewer itself targets playing.
				if (position == 0) {
					seekPending = false;
				} else {
					if (mp4Viewer.getTargetState() == 3) {
						postDelayed(seekRunnable, 100);
					} else {
						seekPending = true;
					}
				}
				break;
		}

		// Pause is tracked only when leaving playing for 4, 6, 7 or 8 with no seek pending, a
		// position past 0 and not equal to the duration, and the tracker not reporting itself as
		// playing.
		if (state == 3 && !seekPending) {
			if (targetState == 8 || targetState == 4
					|| targetState == 7 || targetState == 6) {
				if (totalLength != position && position > 0 && !vastAgent.isPlaying()) {
					vastAgent.trackEvent(TrackingEvent.PAUSE, totalLength, position);
				}
			}
		}

		// On completion, tells the tracker playback ended, notifies the listener and switches the
		// overlay to its end state: replay and shadow shown; mute, skip and countdown hidden;
		// learn-more shown only with a click-through.
		if (targetState == 5) {
			vastAgent.onPlaybackStateChanged(true, totalLength, true);
			if (listener != null) {
				listener.onFinished();
			}
			// Show replay button.
			applyViewParams(replayLayout, config.fullscreenSettings, View.VISIBLE);
			applyViewParams(muteButton, config.videoSettings, View.GONE);
			applyViewParams(skipButton, config.rewardSettings, View.GONE);
			if (hasLearnMore()) {
				applyViewParams(learnMoreButton, config.bannerSettings, View.VISIBLE);
			}
			applyViewParams(countDownView, config.splashSettings, View.GONE);
			shadowView.setVisibility(View.VISIBLE);
		}

		// Updated last so the checks above compare against the previous state.
		state = targetState;
	}

	@Override
	public void mute() {
		// Repeated mutes are ignored, so MUTE is tracked once per mute.
		if (muted)
			return;
		mp4Viewer.setVolume(0, 0);
		muted = true;
		muteButton.setImageResource(R.drawable.brand_volume_off);
		vastAgent.trackEvent(TrackingEvent.MUTE, totalLength, position);
	}

	@Override
	public void pause() {
		stopVideo();
	}

	@Override
	public void resumeOrFinish() {
		// The threshold is the model's duration. Before it, or with no duration known yet,
		// playback is started again. At or past it, the overlay goes to the same end state as on
		// completion.
		long skipOffset = 0;
		if (vastModel != null) {
			skipOffset = vastModel.getDuration();
		}
		if (totalLength == 0 || position < skipOffset) {
			pauseVideo();
		} else if (position > 0) {
			if (position >= skipOffset) {
				applyViewParams(replayLayout, config.fullscreenSettings, View.VISIBLE);
				applyViewParams(muteButton, config.videoSettings, View.GONE);
				applyViewParams(skipButton, config.rewardSettings, View.GONE);
				if (hasLearnMore()) {
					applyViewParams(learnMoreButton, config.bannerSettings, View.VISIBLE);
				}
				applyViewParams(countDownView, config.splashSettings, View.GONE);
				shadowView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void unmute() {
		// Both branches set the player to the system volume ratio. Only when coming from muted
		// does it update the flag; if that ratio is 0, the card stays muted with no UNMUTE event
		// or icon change.
		if (!muted) {
			float streamVolume = VastUtils.getCurrentVolume(getContext()) / VastUtils.getMaxVolume(getContext());
			mp4Viewer.setVolume(streamVolume, streamVolume);
		} else {
			float streamVolume = VastUtils.getCurrentVolume(getContext()) / VastUtils.getMaxVolume(getContext());
			mp4Viewer.setVolume(streamVolume, streamVolume);
			muted = !(streamVolume > 0);
			if (!muted) {
				muteButton.setImageResource(R.drawable.brand_volume_on);
				vastAgent.trackEvent(TrackingEvent.UNMUTE, totalLength, position);
			}
		}
	}

	@Override
	public View getCountDownVIew() {
		return countDownView;
	}

	@Override
	public View getLearnMoreView() {
		return learnMoreButton;
	}

	@Override
	public View getMuteView() {
		return muteButton;
	}

	@Override
	public View getProgressBarView() {
		return progressBar;
	}

	@Override
	public View getReplayView() {
		return replayLayout;
	}

	@Override
	public View getSkipView() {
		return skipButton;
	}

	@Override
	public View getSponsoredView() {
		return sponsoredView;
	}

	@Override
	public VastTracker getVastAgent() {
		return vastAgent;
	}

	@Override
	public void onClick(View v) {
		// Every click is first forwarded to the external listener, then handled by view id.
		if (viewClickListener != null) {
			viewClickListener.onClick(v);
		}
		int id = v.getId();
		if (id == R.id.button_skip) {
			// Skip works when the ad allows it or once position reaches the countdown (skipSeconds
			// 15 needs 15000 ms). The listener and stop run on each accepted click, but SKIP is
			// tracked and reported only once.
			if (videoCardAd.isSkipEnabled() || position >= skipSeconds * 1000) {
				if (listener != null) {
					listener.onSkip();
				}
				if (!skipped) {
					vastAgent.trackEvent(TrackingEvent.SKIP, totalLength, position);
					videoCardAd.doReport(Const.Event.BS_SKIP, 0, position);
					skipped = true;
				}
				stopVideo();
			}
		} else if (id == R.id.brand_vc_button_learn_more) {
			handleLearnMoreClick();
		} else if (id == R.id.brand_vc_button_mute_unmute) {
			// Mute toggling is ignored unless the last state is playing.
			if (isPlaying()) {
				if (muted) {
					unmute();
				} else {
					mute();
				}
			}
		} else if (id == R.id.brand_vc_replay_button) {
			// Drops any pending delayed seek so it cannot jump back to the old position, and
			// zeroes position so onProgress accepts the restart from the beginning.
			removeCallbacks(seekRunnable);
			position = 0;
			coverView.setVisibility(View.GONE);
			shadowView.setVisibility(View.GONE);
			pauseVideo();
			applyViewParams(replayLayout, config.fullscreenSettings, View.GONE);
			applyViewParams(learnMoreButton, config.bannerSettings, View.GONE);
			applyViewParams(muteButton, config.videoSettings, View.VISIBLE);
			if (listener != null) {
				listener.onReplay();
			}
		} else if (id == R.id.brand_vc_mp4_viewer) {
			handleLearnMoreClick();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The first time the window becomes visible, reports GET_VIEW, marks the model shown and
		// fires onImpression; later visibility changes do nothing. Relies on loadAd having set
		// videoCardAd.
		if (visibility == View.VISIBLE) {
			if (impressionPending) {
				impressionPending = false;
				// Report the first view.
				videoCardAd.doReport(Const.Event.GET_VIEW, 0, 0);
                if (vastModel != null) {
                    vastModel.setShown(true);
                }
				if (listener != null) {
					listener.onImpression();
				}
			}
		}
	}

	/**
	 * Returns false if adLoader, keyPath or model is null, if the path mapped to the ad content is
	 * not an existing file, or if the viewer rejects it. The tracker and model are assigned before
	 * the file checks, so they stay set even when false is returned.
	 */
	public boolean loadAd(VideoCardAd ad, String path, AdItem adLoader, HashMap<String, String> keyPath, VastModel model, String lockPkg) {
		if (adLoader == null || keyPath == null || model == null) {
			return false;
		}
		this.videoCardAd = ad;
		this.adLoader = adLoader;
		vastModel = model;
		vastAgent = new VastTracker(model);
		vastAgent.setLockPkg(lockPkg);
		String videoPath = keyPath.get(adLoader.getAdContent());

		if (!FileUtils.isExistingFile(videoPath)) {
			return false;
		}
		if (!mp4Viewer.setVideoPath(videoPath)) {
			return false;
		}
		videoUrl = videoPath;
		mp4Viewer.setSupportAudio(true);
		mp4Viewer.setDuration((int) vastModel.getDuration());

		if (config != null) {
			mp4Viewer.setScaleType(config.version);
		}

		// Playback always starts muted, so the branch below always picks the volume-off icon.
		mp4Viewer.setVolume(0, 0);
		muted = true;

		if (!muted) {
			muteButton.setImageResource(R.drawable.brand_volume_on);
		} else {
			muteButton.setImageResource(R.drawable.brand_volume_off);
		}

		mp4Viewer.setMp4StateListener(this);
		mp4Viewer.setMp4ProgressListener(this);

		if (hasLearnMore()) {
			String text = model.getButtonText();
			// The button text falls back to the string resource, and to the literal if that lookup
			// throws.
			if (TextUtils.isEmpty(text)) {
				text = "LEARN MORE";
				try {
					text = getContext().getString(R.string.brand_learn_more_text);
				} catch (Exception e) {
				}
			}
			learnMoreButton.setText(text);
		}

		// The video file's duration is used as the countdown length in seconds.
		skipSeconds = VastUtils.getVideoDuration(videoPath);
		countDownView.setText(String.format("%ds", skipSeconds));

		// Slots with expireTime -1 get skipSeconds. This writes into the shared config, so a later
		// loadAd with the same config keeps the first value.
		AdConfig.SlotConfig sc = config.fullscreenSettings;
		if (sc.expireTime == -1) {
			sc.expireTime = skipSeconds;
		}

		sc = config.bannerSettings;
		if (sc.expireTime == -1) {
			sc.expireTime = skipSeconds;
		}

		applyViewParams(replayLayout, config.fullscreenSettings, View.GONE);
		applyViewParams(learnMoreButton, config.bannerSettings, View.GONE);
		applyViewParams(muteButton, config.videoSettings, View.VISIBLE);

		applyViewParams(progressBar, config.nativeSettings, View.VISIBLE);
		applyViewParams(sponsoredView, config.interstitialSettings, View.VISIBLE);
		applyViewParams(skipButton, config.rewardSettings, View.VISIBLE);
		applyViewParams(countDownView, config.splashSettings, View.VISIBLE);

		// Extracts a frame off the main thread and sets it as the cover background afterwards; any
		// failure leaves the cover unchanged.
		BackgroundExecutor.execute(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
					return VastUtils.extractVideoFrame(videoUrl);
				} catch (Throwable e) {
				}
				return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o != null && (o instanceof Bitmap)) {
                    // setBackground exists from API 16; older versions use the older setter.
                    if (Build.VERSION.SDK_INT >= 16) {
                        coverView.setBackground(new BitmapDrawable((Bitmap) o));
                    } else {
                        coverView.setBackgroundDrawable(new BitmapDrawable((Bitmap) o));
                    }
                }
            }
        });

		return true;
	}

	public void setListener(VideoCardAd.BrandVideoCardAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnViewClickListener(View.OnClickListener l) {
		viewClickListener = l;
	}
}
