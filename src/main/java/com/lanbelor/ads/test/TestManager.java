/*
 * Static entry points that send listener wrapping and controller-data overrides through a test
 * implementation when one can be found. getInstance looks one up through ImplUtil only in test-ad
 * mode. It returns null outside test mode or on any exception, and the static methods then return
 * their input unchanged. Each static call runs getInstance twice.
 */
package com.lanbelor.ads.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.data.ControllerData;

@Keep
public abstract class TestManager {
    protected TestManager() {}

    @NonNull
    abstract AdEventListener<AdInfo> innerCreateInLoadListenerProxy(@NonNull AdEventListener<AdInfo> listener);

    @Nullable
    abstract ControllerData innerTryOverrideControllerData(@Nullable String tag, @Nullable ControllerData remote);

    @NonNull
    public static AdEventListener<AdInfo> createInLoadListenerProxy(@NonNull AdEventListener<AdInfo> listener) {
        // Without a test implementation the caller gets back the same listener it passed in.
        return getInstance() != null ? getInstance().innerCreateInLoadListenerProxy(listener) : listener;
    }

    @Nullable
    public static ControllerData tryOverrideControllerData(@Nullable String tag, @Nullable ControllerData remote) {
        return getInstance() != null ? getInstance().innerTryOverrideControllerData(tag, remote) : remote;
    }

    protected static TestManager getInstance() {
        TestManager instance = null;
        // Exceptions from the SDK lookup or from ImplUtil are swallowed, and the method returns
        // null as if no implementation existed.
        try {
            if (AmberAdSdk.getInstance().isTestAd()) {
                instance = ImplUtil.getInstance(TestManager.class);
            }
        } catch (Exception e) {
        }
        return instance;
    }
}
