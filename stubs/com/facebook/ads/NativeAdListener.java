// Stand-in for Facebook Audience Network: native and native-banner callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
