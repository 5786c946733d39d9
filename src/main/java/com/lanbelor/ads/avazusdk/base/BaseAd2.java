/*
 * Holds the context, app id and placement id given to the constructor so that ad types extending
 * it share them; the id getters are final and return the stored values unchanged.
 */
package com.lanbelor.ads.avazusdk.base;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseAd2 implements Ad {
    private String mAppId;
    private String mPlacementId;
    private Context mContext;

    public BaseAd2(Context context, String appId, String placementId) {
        mContext = context;
        mAppId = appId;
        mPlacementId = placementId;
    }

    @Override
    public final String getAppId() {
        return mAppId;
    }

    public final Context getContext() {
        return mContext;
    }

    @Override
    public final String getPlacementId() {
        return mPlacementId;
    }
}
