// Stand-in for the MoPub SDK: activity lifecycle calls a network adapter may want.
package com.mopub.common;

public interface LifecycleListener {
}
