package com.ixvoro.filemaster.host;

import android.app.Activity;

/**
 * The start screen as its deep-link handler sees it.
 */
public interface HostView {
    Activity getContext();

    void setIntentRedirect(DeepLinkCallback callback);

    void onStartAnimProgress(int progress, int index);
}
