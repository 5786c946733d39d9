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
import com.sdk.api.VideoCardAd.BrandVideoCardAdListener;
import com.sdk.imp.AdConfig.SlotConfig;
import com.sdk.imp.VastTracker.TrackingEvent;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.player.Mp4Player;
import com.sdk.imp.player.Mp4Viewer;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.FileUtils;

import java.util.HashMap;

/**
 * VideoCardAd UI using native Android MediaPlayer.
 * <p/>
 * The view is in landscape mode.
 */
public class VCViewL extends VCViewBase implements Mp4Player.StateListener, View.OnClickListener,
		Mp4Player.ProgressListener {

	private final static String TAG = VideoCardAd.class.getSimpleName() + " : "
			+ VCViewL.class.getSimpleName();

	/**
	 * Video length in whole seconds from VastUtils. It drives the countdown text, and it sets how
	 * long skipping is blocked when skip is disabled.
	 */
	private int durationSeconds = 0;

	private AspectRatioRelativeLayout aspectRatioContainer;
	/**
	 * Ad content item.
	 */
	private AdItem adLoader;

	/**
	 * Ad information.
	 */
	private VastModel adInfo;

	/**
	 * VastTracker for tracking.
	 */
	private VastTracker vastAgent;

	/**
	 * Button to navigate to landing page.
	 */
	private TextView learnMoreButton;

	/**
	 * The brand video ad listener.
	 */
	private BrandVideoCardAdListener adListener;

	/**
	 * The on click listener.
	 */
	private OnClickListener clickListener;

	/**
	 * Cover and shadow views over the video.
	 */
	private View coverView, shadowView;

	/**
	 * Skip view.
	 */
	private TextView skipButton;

	private TextView countDownView;

	/**
	 * Progress bar view.
	 */
	private ProgressBar progressBar;

	/**
	 * Sponsored text view.
	 */
	private TextView sponsoredView;

	/**
	 * Mute/unmute button.
	 */
	private ImageButton muteButton;

	/**
	 * Replay view.
	 */
	private RelativeLayout replayLayout;

	/**
	 * The owning VideoCardAd.
	 */
	private VideoCardAd videoCardAd;

	/**
	 * Local path to play video from.
	 */
	private String videoUrl;

	/**
	 * Configuration for each slot.
	 */
	private AdConfig viewConfig;

	/**
	 * Video player view.
	 */
	private Mp4Viewer mp4Viewer;

	/**
	 * 指示当前声音是否已经静音
	 */
	private boolean muted;

	/**
	 * The current state of the player.
	 */
	private int state;

	/**
	 * Both values are in milliseconds from progress callbacks. currentPosition only moves forward
	 * until a replay resets it to 0.
	 */
	private int currentPosition = 0, totalLength = 0;

	/**
	 * Whether create view event tracked.
	 */
	private boolean viewCreated;

	/**
	 * If a seek operation from journal playing not finished.
	 */
	private boolean seekPending;

	/**
	 * Seeks to the specified time position.
	 * The current time saved by the pause.
	 */
	private Runnable seekRunnable = new Runnable() {
		@Override
		public void run() {
			// The seek runs only once state is 3. onStateChanged assigns state after posting this,
			// so the 100 ms delay lets that assignment happen first.
			if (state == 3) {
				vastAgent.trackEvent(TrackingEvent.RESUME, totalLength, currentPosition);
				String details = "onStateInUiThread: seekTo = " + currentPosition;
				mp4Viewer.seekTo((int) currentPosition);
				seekPending = false;
			}
		}
	};

	// Quartiles
	private boolean firstQuartileReported = false;
	private boolean midpointReported = false;
	private boolean thirdQuartileReported = false;

	/**
	 * Keeps SKIP tracking and reporting to a single time, even if skip is clicked again.
	 */
	private boolean skipped;

	// Impression report
	private boolean impressionPending = true;

	/**
	 * Create a view with a brand config.
	 *
	 * @param context Instance of ad context.
	 * @param config  Configuration for brand view.
	 */
	public VCViewL(Context context, AdConfig config) {
		super(context);
		// A null config falls back to a default AdConfig, so slot settings are never read from
		// null.
		if (config != null) {
			viewConfig = config;
		} else {
			viewConfig = new AdConfig();
		}
		initViews(context);
	}

	/**
	 * Apply the configuration for a view.
	 *
	 * @param view          The {@link View} to apply.
	 * @param slot          The {@link SlotConfig} to apply to the {@link View}.
	 * @param defaultVisibility The default visibility for the {@link View}.
	 */
	private void applyViewConfig(View view, final SlotConfig slot, int defaultVisibility) {
		if (view == null || slot == null) {
			return;
		}

		// A disabled slot is always hidden, and its margins are left untouched.
		if (!slot.enabled) { // If view is disabled, apply gone visibility.
			view.setVisibility(View.GONE);
			return;
		}

		// A VISIBLE default shows the view only once currentPosition reaches the slot's
		// expireTime. Before that, the current visibility is kept. Other defaults apply at once.
		switch (defaultVisibility) {
			case View.VISIBLE:
				// Refresh visibility if延迟出现.
				if (currentPosition >= slot.expireTime) {
					view.setVisibility(View.VISIBLE);
				}
				break;
			default:
				view.setVisibility(defaultVisibility);
				break;
		}

		// Slot values of -1 keep the layout's own margin. Any other value replaces it, in left,
		// top, right, bottom order.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (null == lp) {
			return;
		}

		// Apply margins.
		int l = (slot.limitCount == -1 ? lp.leftMargin : slot.limitCount);
		int t = (slot.clickCount == -1 ? lp.topMargin : slot.clickCount);
		int r = (slot.showCount == -1 ? lp.rightMargin : slot.showCount);
		int b = (slot.loadCount == -1 ? lp.bottomMargin : slot.loadCount);
		lp.setMargins(l, t, r, b);
	}

	/**
	 * Handle the click-related events.
	 */
	private void handleClickThrough() {
		// hasClickThrough reads adInfo, so this needs a successful load first.
		if (!hasClickThrough()) {
			return;
		}

		if (vastAgent != null) {
			if (adListener != null) {
				adListener.onLearnMore(adInfo.getClickThrough());
			}

			// When the client handles click-through itself, only onLearnMore is sent and no
			// navigation starts here.
			if (!videoCardAd.isClientHandleClickThrough()) {
				vastAgent.handleClick(getContext());
			}

			vastAgent.trackEvent(TrackingEvent.CLICK_TRACKING, totalLength, currentPosition);

			videoCardAd.doReport(Const.Event.CLICKED, 0, currentPosition);
		}

		adLoader.getAdType();

		// Playback is stopped after every handled click-through.
		pausePlayback();
	}

	/**
	 * Whether this ad has the click through to handle.
	 */
	private boolean hasClickThrough() {
		boolean has = false;
		has = !TextUtils.isEmpty(adInfo.getClickThrough());
		return has;
	}

	/**
	 * Initializes the views
	 *
	 * @param context Instance of the context to hold this view.
	 */
	private void initViews(final Context context) {
		// With this view as root, the inflater attaches the layout and returns this view. The
		// always-true listener consumes touches that reach it, while children with click listeners
		// still receive theirs first.
		LayoutInflater.from(context).inflate(R.layout.brand_vc_video_landscape, this).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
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
		coverView = findViewById(R.id.brand_vc_mp4_viewer_cover);
		shadowView = findViewById(R.id.brand_vc_mp4_viewer_shadow);
		aspectRatioContainer = (AspectRatioRelativeLayout) findViewById(R.id.brand_vc_mp4_viewer_container);

		findViewById(R.id.brand_vc_replay_button).setOnClickListener(this);
		learnMoreButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		mp4Viewer.setOnClickListener(this);

		mp4Viewer.setOnSystemVolumeChangedListener(new Mp4Viewer.VolumeChangeListener() {
			@Override
			public void onVolumeChanged() {
				float volume = VastUtils.getCurrentVolume(getContext());
				float maxVolume = VastUtils.getMaxVolume(getContext());
				float ratio = volume / maxVolume;
				if (ratio == 0f) {
					mute();
				} else {
					unmute();
				}
			}
		});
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

	/**
	 * Whether this video is playing.
	 */
	private boolean isPlaying() {
		return state == 3;
	}

	/**
	 * Track the video by quartile.
	 *
	 * @param length   The total length of the video.
	 * @param position The current position of the video.
	 */
	private void trackQuartiles(int length, int position) {
		// Nothing is tracked until both values are positive, which also keeps computeProgress from
		// dividing by zero.
		if (length > 0 && position > 0) {
			float progress = computeProgress(position, length);
			// Each band sends its VAST event on every callback inside it, but the listener hears
			// of each quartile only once. Example: 7500 of 30000 ms gives 0.25, the first band.
			if (progress >= 0.25f && progress < 0.5f) {
				vastAgent.trackEvent(TrackingEvent.FIRSTQUARTILE, length, position);
				if (!firstQuartileReported) {
					firstQuartileReported = true;
					if (adListener != null) {
						adListener.onKeyPercentProgress(0.25f);
					}
				}
			} else if (progress >= 0.5f && progress < 0.75f) {
				vastAgent.trackEvent(TrackingEvent.MIDPOINT, length, position);
				if (!midpointReported) {
					midpointReported = true;
					if (adListener != null) {
						adListener.onKeyPercentProgress(0.5f);
					}
				}
			} else if (progress >= 0.75f && progress <= 1.0f) {
				vastAgent.trackEvent(TrackingEvent.THIRDQUARTILE, length, position);
				if (!thirdQuartileReported) {
					thirdQuartileReported = true;
					if (adListener != null) {
						adListener.onKeyPercentProgress(0.75f);
					}
				}
			}
		}
	}

	/**
	 * Starts or resumes this video playing.
	 */
	private void startPlayback() {
		if (mp4Viewer != null) {
			mp4Viewer.start();
		}
	}

	/**
	 * Pause playback of this video.
	 */
	private void pausePlayback() {
		if (mp4Viewer != null) {
			mp4Viewer.stop();
		}
	}

	@Override
	public void onProgress(int length, int position) {
		String details = "onProgressInUiThread: totalLength = " + length + "; currentPosition = " + position;
		totalLength = length;
		// totalLength is stored above even when this position is dropped.
		if (currentPosition != 0 && position < currentPosition) {
			return; // Ignore positions going backwards.
		}

		// While currentPosition is 0, a first report past 500 ms is dropped, so counting starts
		// only near the beginning.
		if (currentPosition == 0 && position > 500) {
			return; // Ignore a first progress callback that is already past 500 ms.
		}

		currentPosition = position;

		trackQuartiles(totalLength, currentPosition);
		// CREATE_VIEW and the VAST impression are sent once, on the first accepted progress.
		if (!viewCreated) {
			viewCreated = true;
			vastAgent.trackEvent(TrackingEvent.CREATE_VIEW, totalLength, 0);
			vastAgent.trackImpression(totalLength, 0);
		}

		if (state == 3 || state == 5) {
			vastAgent.trackProgress(length, position);
		}
		
		// Refresh countdown timer.
		if (position != 0) {
			// Integer seconds: with durationSeconds 15 and position 4300 ms this shows "11s". At 0
			// or below, the text is left unchanged.
			int timeRemained = durationSeconds - position / 1000;
			if (timeRemained > 0) {
				countDownView.setText(String.format("%ds", timeRemained));
				applyViewConfig(countDownView, viewConfig.splashSettings, View.VISIBLE);
			}
		}

		// Refresh progress bar.
		if (totalLength > 0) {
			progressBar.setMax(totalLength);
			progressBar.setProgress(currentPosition);
		}
	}

	@Override
	public void onStateChanged(int stateIn) {
		String details = "onStateInUiThread: state = " + stateIn;
		// Entering state 3 with a saved position means resuming. The seek back is posted now if
		// the player also targets state 3; otherwise it is marked pending.
		if (stateIn == 3) {
			if (currentPosition == 0) { // normal play instead of journal play
				seekPending = false;
			} else {
				if (mp4Viewer.getTargetState() == 3) {
					postDelayed(seekRunnable, 100);
				} else {
					seekPending = true;
				}
			}
		}

		// PAUSE is tracked only when leaving state 3 for one of these states. It is skipped while
		// a resume seek is pending and once the position equals the length.
		if (this.state == 3 && !seekPending
				&& (stateIn == 8
				|| stateIn == 4
				|| stateIn == 7
				|| stateIn == 6)) {
			if (totalLength != currentPosition && currentPosition > 0 && !vastAgent.isPlaying()) {
				vastAgent.trackEvent(TrackingEvent.PAUSE, totalLength, currentPosition);
			}
		}

		// In state 5, the tracker and listener are told playback ended, then end-card views
		// replace the playing controls.
		if (stateIn == 5) {
			vastAgent.onPlaybackStateChanged(true, totalLength, true);
			if (adListener != null) {
				adListener.onFinished();
			}

			applyViewConfig(replayLayout, viewConfig.fullscreenSettings, View.VISIBLE);
			applyViewConfig(muteButton, viewConfig.videoSettings, View.GONE);
			applyViewConfig(skipButton, viewConfig.rewardSettings, View.GONE);
			if (hasClickThrough()) {
				applyViewConfig(learnMoreButton, viewConfig.bannerSettings, View.VISIBLE);
			}
			applyViewConfig(countDownView, viewConfig.splashSettings, View.GONE);

			shadowView.setVisibility(View.VISIBLE);
		}
		this.state = stateIn;
	}

	private float computeProgress(int currentPosition, int totalLength) {
		float p1 = currentPosition;
		float p2 = totalLength;
		// The divisions by 1000 cancel, leaving position / length, e.g. 15000 / 30000 = 0.5.
		float progress = (p1 * 1.0f / 1000) / (p2 * 1.0f / 1000);

		return progress;
	}

	@Override
	public void release() {
	}

	@Override
	public void mute() {
		// Repeated calls return early, so MUTE is tracked once per change.
		if (muted) {
			return;
		}
		mp4Viewer.setVolume(0f, 0f);
		muted = true;
		muteButton.setImageResource(R.drawable.brand_volume_off);

		vastAgent.trackEvent(TrackingEvent.MUTE, totalLength, currentPosition);
	}

	@Override
	public void pause() {
		pausePlayback();
	}

	@Override
	public void resumeOrFinish() {
		// Immediately shows the end card when resume play if necessary
		long adDuration = adInfo != null ? adInfo.getDuration() : 0;
		// The end card is shown instead of resuming once the position has reached the ad's
		// duration. With totalLength still 0, playback simply starts.
		if (totalLength != 0 && currentPosition >= adDuration) {
			if (currentPosition > 0 && currentPosition >= adDuration) {
				applyViewConfig(replayLayout, viewConfig.fullscreenSettings, View.VISIBLE);
				applyViewConfig(muteButton, viewConfig.videoSettings, View.GONE);
				applyViewConfig(skipButton, viewConfig.rewardSettings, View.GONE);
				if (hasClickThrough()) {
					applyViewConfig(learnMoreButton, viewConfig.bannerSettings, View.VISIBLE);
				}
				applyViewConfig(countDownView, viewConfig.splashSettings, View.GONE);
				
				shadowView.setVisibility(View.VISIBLE);
			}

			return;
		}

		startPlayback();
	}

	@Override
	public void unmute() {
		// Already unmuted: the system volume is reapplied without tracking an event.
		if (!muted) {
			float volume = VastUtils.getCurrentVolume(getContext()) / VastUtils.getMaxVolume(getContext());
			mp4Viewer.setVolume(volume, volume);
			return;
		}
		float volume = VastUtils.getCurrentVolume(getContext()) / VastUtils.getMaxVolume(getContext());
		mp4Viewer.setVolume(volume, volume);
		// Stays muted when the system volume is zero, and then no UNMUTE is tracked.
		this.muted = volume > 0 ? false : true;
		if (!muted) {
			muteButton.setImageResource(R.drawable.brand_volume_on);
			vastAgent.trackEvent(TrackingEvent.UNMUTE, totalLength, currentPosition);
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
	public void onClick(View view) {
		// The external listener sees every click before this view handles it.
		if (clickListener != null) {
			clickListener.onClick(view);
		}
		int id = view.getId();
		if (id == R.id.brand_vc_button_learn_more) { // learn more
			handleClickThrough();
		} else if (id == R.id.brand_vc_button_mute_unmute) { // mute or unmute
			// Mute toggling is ignored unless the player is in state 3.
			if (isPlaying()) {
				if (muted) {
					unmute();
				} else {
					mute();
				}
			}
		} else if (id == R.id.brand_vc_replay_button) { // replay
			// Dropping a pending seek and zeroing the position makes the next state 3 a normal
			// start from the beginning, not a jump back.
			removeCallbacks(seekRunnable);
			currentPosition = 0;
			coverView.setVisibility(View.GONE);
			shadowView.setVisibility(View.GONE);

			startPlayback();

			applyViewConfig(replayLayout, viewConfig.fullscreenSettings, View.GONE);
			applyViewConfig(learnMoreButton, viewConfig.bannerSettings, View.GONE);
			applyViewConfig(muteButton, viewConfig.videoSettings, View.VISIBLE);

			if (adListener != null) {
				adListener.onReplay();
			}
		} else if (id == R.id.button_skip) {
			// Without skip permission, the click is ignored until the position reaches
			// durationSeconds in milliseconds, e.g. 15 s needs 15000.
			if (!videoCardAd.isSkipEnabled()) {// 如果不允许跳过,并且当前时间 < 广告总时间
				if (currentPosition < (this.durationSeconds * 1000)) {
					return;
				}
			}

			// Notify the content view to remove this ad view.
			if (adListener != null) {
				// onSkip fires on every accepted click. The tracking and report below happen only
				// once.
				adListener.onSkip();
			}
			if (!skipped) {
				vastAgent.trackEvent(TrackingEvent.SKIP, totalLength, currentPosition);
				videoCardAd.doReport(Const.Event.BS_SKIP, 0, currentPosition);
				skipped = true;
			}

			pausePlayback();
		} else if (id == R.id.brand_vc_mp4_viewer) {
			handleClickThrough();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int changedViewVisibility) {
		super.onWindowVisibilityChanged(changedViewVisibility);
		String details = "onWindowVisibilityChanged: visibility = " + changedViewVisibility;
		// The GET_VIEW report, viewed flag and onImpression happen only the first time the window
		// becomes visible.
		if (changedViewVisibility == View.VISIBLE && impressionPending) {
			impressionPending = false;
			videoCardAd.doReport(Const.Event.GET_VIEW, 0, 0);
			if (adInfo != null) {
				adInfo.setShown(true);
			}
			if (adListener != null) {
				adListener.onImpression();
			}
		}
		// Runs on every visibility change and reads videoCardAd, so load must have set it.
		setVideoAspectRatio(videoCardAd.getVideoAspectRatio());
	}

	/**
	 * Load the video content.
	 *
	 * @param videoCardAd The parent instance.
	 * @param adLoader The model holding ad content.
	 * @param path     A mapping from ad content url to its local location.
	 * @return success or not.
	 */
	public boolean load(VideoCardAd videoCardAd, String dir, AdItem adLoader, HashMap<String, String> path,
                        VastModel adInfo, String cachePkg) {
		if (adLoader == null || path == null || adInfo == null) {
			return false;
		}

		// Fields and the tracker are assigned before the file checks, so a false return still
		// leaves them set.
		this.videoCardAd = videoCardAd;
		this.adLoader = adLoader;
		this.adInfo = adInfo;

		vastAgent = new VastTracker(adInfo);
		vastAgent.setLockPkg(cachePkg);

        String adUrl = this.adLoader.getAdContent();
        String videoPath = path.get(adUrl);
		if (!FileUtils.isExistingFile(videoPath)) {
			return false;
		}
		if (!mp4Viewer.setVideoPath(videoPath)) {
			return false;
		}
		videoUrl = videoPath;
		mp4Viewer.setSupportAudio(true);
		mp4Viewer.setDuration((int) this.adInfo.getDuration());
		// Every load starts muted at volume 0, whatever the earlier state.
		mp4Viewer.setVolume(0f, 0f);
		this.muted = true;
		if (!muted) {
			muteButton.setImageResource(R.drawable.brand_volume_on);
		} else {
			muteButton.setImageResource(R.drawable.brand_volume_off);
		}

		mp4Viewer.setMp4StateListener(this);
		mp4Viewer.setMp4ProgressListener(this);

		// Empty call-to-action text falls back to the string resource, or to "LEARN MORE" if that
		// lookup throws.
		if (hasClickThrough()) {
			String learnMoreText = adInfo.getButtonText();
			if (TextUtils.isEmpty(learnMoreText)) {
				learnMoreText = "LEARN MORE";
				try {
					learnMoreText = getContext().getString(R.string.brand_learn_more_text);
				} catch (Exception e) {
					// Ignore. 
				}
			}
			
			learnMoreButton.setText(learnMoreText);
		}
		
		// prepare video duration text
		durationSeconds = VastUtils.getVideoDuration(videoPath);
		countDownView.setText(String.format("%ds", durationSeconds));
		
		// 如果 adConfig 没有设置延迟出现时间,使用视频的 duration
		if (viewConfig.fullscreenSettings.expireTime == -1) {
			// An expireTime of -1 is overwritten with durationSeconds in the config given to the
			// constructor, so later loads no longer see -1.
			viewConfig.fullscreenSettings.expireTime = durationSeconds;
		}

		if (viewConfig.bannerSettings.expireTime == -1) {
			viewConfig.bannerSettings.expireTime = durationSeconds;
		}

		// Initial layout: end-card views hidden, playback controls shown, each subject to its
		// slot's enabled flag and expireTime.
		applyViewConfig(replayLayout, viewConfig.fullscreenSettings, View.GONE);
		applyViewConfig(learnMoreButton, viewConfig.bannerSettings, View.GONE);
		applyViewConfig(muteButton, viewConfig.videoSettings, View.VISIBLE);
		applyViewConfig(progressBar, viewConfig.nativeSettings, View.VISIBLE);
		applyViewConfig(sponsoredView, viewConfig.interstitialSettings, View.VISIBLE);
		applyViewConfig(skipButton, viewConfig.rewardSettings, View.VISIBLE);
		applyViewConfig(countDownView, viewConfig.splashSettings, View.VISIBLE);

		// Set an image on cover view as background.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {

				try {
					// The frame is extracted off the UI thread. Any Throwable leaves the cover
					// background unchanged.
					return VastUtils.extractVideoFrame(videoUrl);
				} catch (Throwable e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && result instanceof Bitmap) {
					// setBackground exists from API 16. Older versions use setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						coverView.setBackground(new BitmapDrawable((Bitmap) result));
					} else {
						coverView.setBackgroundDrawable(new BitmapDrawable((Bitmap) result));
					}
				}
			}
		};
		
		BackgroundExecutor.execute(task);
		
		return true;
	}

	/**
	 * Provides a brand video ad listener to be informed of the events of this view.
	 *
	 * @param l the listener.
	 */
	public void setListener(BrandVideoCardAdListener l) {
		this.adListener = l;
	}

	@Override
	public void setOnViewClickListener(OnClickListener l) {
		this.clickListener = l;
	}
	
	@Override
	public void setVideoAspectRatio(float aspectRatio) {
		aspectRatioContainer.setAspectRatio(aspectRatio);
	}
}
