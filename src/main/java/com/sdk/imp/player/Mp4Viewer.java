/*
 * Shows a local video on a TextureView through an Mp4Player that the view creates itself. The
 * surface texture lifecycle is passed to the player: each new texture becomes its Surface, and a
 * destroyed texture sets the surface to null, which puts the player into ERROR until a texture is
 * available again. VastReceiver callbacks pause playback when the screen turns off and start it
 * again when the user returns. onMeasure fits or crops the view to the aspect ratio read in
 * setVideoPath, and start, pause and stop set the player's target state to 3, 4 and 6.
 */
package com.sdk.imp.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.sdk.api.AdSdk;
import com.sdk.imp.VastUtils;
import com.sdk.imp.VastReceiver;
import com.sdk.utils.internal.ViewVisibilityChecker;

import java.io.File;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Mp4Viewer extends TextureView implements VastReceiver.Listener {
    private Mp4Player player;
    // 1 fits the video inside the view, 2 fills the view and crops the video
    private int scaleType = 2;
    /**
     * Video size in pixels, read in setVideoPath. It is zero until then, and onMeasure then keeps
     * the sizes from the measure specs.
     */
    private int videoWidth;
    private int videoHeight;
    private VolumeChangeListener volumeListener;
    /**
     * Set only when onScreenOff paused a playing video, so onUserPresent resumes only playback
     * that the screen-off paused.
     */
    private boolean resumeOnUserPresent = false;

    public Mp4Viewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Mp4Viewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private SurfaceTextureListener surfaceListener = new SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        // Each available texture is wrapped in a new Surface, and the player then continues toward
        // its target from its current state.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (player != null) {
                player.setSurface(new Surface(surface));
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (player != null) {
                player.setSurface(null);
            }
            // True lets TextureView release the SurfaceTexture; nothing else holds it.
            return true;
        }
    };

    /**
     * The player is created before the listener is set, so surface callbacks always find it.
     */
    private void init() {
        player = new Mp4Player(getContext());
        setSurfaceTextureListener(surfaceListener);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setFocusable(false);
    }

    /**
     * The receiver is registered on attach and unregistered on detach, so broadcasts reach this
     * view only while it is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VastReceiver.register(getContext());
        VastReceiver.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            VastReceiver.removeListener(this);
            VastReceiver.unregister(getContext());
        } catch (Throwable e) {

        }
    }

    /**
     * The flag is cleared before start, so a later user-present broadcast does not resume again; a
     * video stopped in the meantime stays stopped.
     */
    @Override
    public void onUserPresent(Intent intent) {
        // 6 is the stopped state
        if (player != null &&
                player.getTargetState() != 6 &&
                resumeOnUserPresent) {
            resumeOnUserPresent = false;
            start();
        }
    }

    @Override
    public void onCloseSystemDialogs(Intent intent) {

    }

    /**
     * Pauses only a video whose target is playing, and only if the screen is confirmed off at this
     * moment; it then marks the video for resuming.
     */
    @Override
    public void onScreenOff(Intent intent) {
        boolean active = ViewVisibilityChecker.isScreenOn(AdSdk.getContext());
        // 3 is the started state
        if (player != null && player.getTargetState() == 3 &&
                !active) {
            resumeOnUserPresent = true;
            pause();
        }
    }

    @Override
    public void onVolumeChanged(Intent intent) {
        if (volumeListener != null) {
            volumeListener.onVolumeChanged();
        }
    }

    /**
     * getDefaultSize returns the video size for an unspecified spec and the spec size otherwise.
     * Scale type 1 shortens one side: a 1920x1080 video in 1000x1000 gets height 1000*1080/1920+1
     * = 563. Scale type 2 lengthens one side: the same case gets width 1000*1920/1080+1 = 1778, so
     * the video overflows the view. The +1 makes up for the truncating integer division.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        width = getDefaultSize(videoWidth, widthMeasureSpec);
        height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (this.scaleType == 1) {
            if (videoWidth > 0 && videoHeight > 0) {
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth + 1;
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight + 1;
                }
            }
        } else if (this.scaleType == 2) {
            if (videoWidth > 0 && videoHeight > 0) {
                if (videoWidth * height <= width * videoHeight) {
                    if (videoWidth * height < width * videoHeight) {
                        height = width * videoHeight / videoWidth + 1;
                    }
                } else {
                    width = height * videoWidth / videoHeight + 1;
                }
            }
        }
        setMeasuredDimension(width, height);
    }


    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * The colour is applied only when the app's targetSdkVersion is 23 or lower; otherwise the
     * call, including the one in init, does nothing.
     */
    @Override
    public void setBackgroundColor(int color) {
        int version = getContext().getApplicationInfo().targetSdkVersion;
        if (version <= 23) {
            super.setBackgroundColor(color);
        }
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getTargetState() {
        return player.getTargetState();
    }

    public void pause() {
        // 4 is the paused state
        player.setTargetState(4);
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    /**
     * Returns false for an empty path, a missing file, or any exception while reading the size or
     * setting the source. The dimensions are stored before the source is set, so the next measure
     * pass uses them.
     */
    public boolean setVideoPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        } else {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                return false;
            } else {
                try {
                    this.videoWidth = VastUtils.getVideoWidth(videoPath);
                    this.videoHeight = VastUtils.getVideoHeight(videoPath);
                    player.setDataSource(videoPath);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void start() {
        // 3 is the started state
        player.setTargetState(3);
    }

    public void stop() {
        // 6 is the stopped state
        player.setTargetState(6);
    }

    public void setDuration(int duration) {
        if (player != null) {
            player.setDuration(duration);
        }
    }

    public void setMp4StateListener(Mp4Player.StateListener stateListener) {
        player.setStateListener(stateListener);
    }

    public void setMp4ErrorListener(MediaPlayer.OnErrorListener errorListener) {
        player.setErrorListener(errorListener);
    }

    public void setMp4ProgressListener(Mp4Player.ProgressListener progressListener) {
        player.setProgressListener(progressListener);
    }

    public void setSupportAudio(boolean supportAudio) {
        player.setSupportAudio(supportAudio);
    }

    public void setOnSystemVolumeChangedListener(VolumeChangeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public interface VolumeChangeListener {
        void onVolumeChanged();
    }
}
