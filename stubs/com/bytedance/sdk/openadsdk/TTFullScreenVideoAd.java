// Stand-in for the Pangle (TT international) SDK: a full-screen video ad, shown on the stand-in
// ad screen, which reports shown, bar click and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.lanbelor.ads.stub.StubAdActivity;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StubAdActivity.show(activity, codeId, new StubAdActivity.Listener() {
            @Override public void onShown() { if (listener != null) listener.onAdShow(); }
            @Override public void onClicked() { if (listener != null) listener.onAdVideoBarClick(); }
            @Override public void onClosed() {
                if (listener != null) {
                    // Every close reports the video as complete first, and onSkippedVideo never
                    // fires; the real SDK reports a skip instead.
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
    }
}
