package com.sdk.imp;

/**
 * Playback lifecycle callbacks: ready, closed, and complete.
 */
public interface VideoPlaybackListener {

    public void onReady();

    public void onClosed();

    /**
     * Call on video complete played
     */
    public void onVideoComplete();

}
