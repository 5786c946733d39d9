// Stand-in for the MoPub SDK: how a custom event reports its load and its interactions to MoPub.
package com.mopub.mobileads;

public interface AdLifecycleListener {
    interface LoadListener {
        void onAdLoaded();

        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener {
        void onAdShown();

        void onAdClicked();

        void onAdDismissed();
    }
}
