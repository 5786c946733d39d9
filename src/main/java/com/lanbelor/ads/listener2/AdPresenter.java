/*
 * Contract that reports whether an ad can be shown and shows it in an Activity.
 */
package com.lanbelor.ads.listener2;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 广告展示器
 */
public interface AdPresenter {

    boolean isAvailable();

    void show(@NonNull Activity activity);
}
