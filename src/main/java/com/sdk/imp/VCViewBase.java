package com.sdk.imp;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base class for VCView.
 * <p/>
 * The layout contains a video view for video url playing. And other views to show
 * to the view entities, for example, mute button, skip button, etc.
 */
public abstract class VCViewBase extends RelativeLayout {
    /**
     * Subclasses must implement mute, unmute, the view getters, getVastAgent and
     * setVideoAspectRatio. The release, pause, resumeOrFinish and setOnViewClickListener methods
     * do nothing by default, so a subclass that does not override them quietly ignores those
     * calls. Callers should therefore not expect playback to stop or resources to be freed unless
     * the subclass supplies those methods.
     */
    public VCViewBase(Context context) {
        super(context);
    }

    /**
     * Release resources used by this view.
     */
    public void release() {}

    /**
     * Mute the video content.
     */
    public abstract void mute();

    /**
     * Pause playback.
     */
    public void pause() {}

    /**
     * Resume playback.
     */
    public void resumeOrFinish() {}

    /**
     * Unmute the audio content.
     */
    public abstract void unmute();

    /**
     * Get the count down text view.
     *
     * @return countdown text view.
     */
    public abstract View getCountDownVIew();

    /**
     * Get the learn more text view
     *
     * @return button.
     */
    public abstract View getLearnMoreView();

    /**
     * Get the mute image view.
     *
     * @return mute image view.
     */
    public abstract View getMuteView();

    /**
     * Get progress bar view.
     *
     * @return progress bar view.
     */
    public abstract View getProgressBarView();

    /**
     * Get replay view.
     *
     * @return replay view.
     */
    public abstract View getReplayView();

    /**
     * Get the skip text view.
     *
     * @return skip button view.
     */
    public abstract View getSkipView();

    /**
     * Get sponsored text view.
     *
     * @return sponsored view.
     */
    public abstract View getSponsoredView();

    /**
     * Get vast agent for tracking.
     *
     * @return VastTracker instance.
     */
    public abstract VastTracker getVastAgent();

    /**
     * Set on click listener for the ad view entities.
     *
     * @param listener {@link android.view.View.OnClickListener} to set.
     */
    public void setOnViewClickListener(OnClickListener listener) {}

    /**
     * Set the aspect ratio of video.
     */
    public abstract void setVideoAspectRatio(float aspectRatio);
}
