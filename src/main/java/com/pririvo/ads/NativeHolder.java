/*
 * Stores one cached native ad view together with its loader and its age, which setCreatedTime
 * resets when the ad arrives. The ready flag is never assigned in this class, so isReady() always
 * returns false.
 */
package com.pririvo.ads;

import android.view.View;

import com.lanbelor.ads.loader2.AdManagerProxy2;

public class NativeHolder {

    private View view;
    private AdManagerProxy2 adLoader;
    private boolean ready;
    private long createdTime = System.currentTimeMillis();

    public View getView() {
        return view;
    }

    public AdManagerProxy2 getLoader() {
        return adLoader;
    }

    public boolean isReady() {
        return ready;
    }

    // Cached ads expire after 2400 seconds.
    public boolean isExpired() {
        if (createdTime == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        // Whole seconds are used: an age of 2400.9 s truncates to 2400 and is not expired, while
        // 2401 s is expired. An age of 0 reads as expired only when setCreatedTime(0) was called.
        long used = (now - createdTime) / 1000;
        if (used <= 2400L) {
            return false;
        }
        return true;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setLoader(AdManagerProxy2 adLoader) {
        this.adLoader = adLoader;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
