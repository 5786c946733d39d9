// Stand-in for the MoPub SDK: told when the SDK start has finished.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
