/*
 * Library-internal entry points that wrap external listeners in the status-listener adapters. Each
 * call builds a new adapter, and a null listener yields one that drops events.
 */
package com.lanbelor.ads.loader.adapter;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdapterFactory {

    public static ViewAdStatusListener wrapEventListener(@Nullable ContextAdListener listener) {
        return new AdEventAdapter(listener);
    }

    public static VideoAdStatusListener wrapCallback(@Nullable AdWrapperListener listener) {
        return new AdCallbackAdapter(listener);
    }
}
