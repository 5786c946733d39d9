/*
 * Decides, per ad load, whether a loaded ad may be shown, based on whether it was requested as
 * personalized and on current user consent. setPersonalized records the request kind. canShow,
 * runIfAllowed and removeViewIfDenied all go through the same check, which re-reads consent on
 * every call, so consent withdrawn after loading still blocks display.
 */
package com.lanbelor.ads.admob.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.ad.adapter.parallel.RelativeLayout4Replace;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.consent.ConsentUtils;

public class PersonalizedAdGate<T> {
    @NonNull
    private AdInfo adInfo;

    /**
     * Defaults to false, and while it is false every check allows the ad without looking at
     * consent.
     */
    private boolean personalized;

    public PersonalizedAdGate(@NonNull AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    private void logDecision(@NonNull String message) {
        AdLog.logFine(String.format("%s:%s=>%s,%s",
                PersonalizedAdGate.class.getSimpleName(),
                adInfo.getClass().getSimpleName(),
                adInfo.getAdDescription() + "_" + adInfo.getAdId(),
                message));
    }

    private boolean isAllowed() {
        boolean isAllowed = true;
        if (personalized) {
            isAllowed = ConsentUtils.isDataCollectionAllowed(GlobalConfig.getInstance().getGlobalContext());
        }
        if (!isAllowed) {
            logDecision("请求了个性化广告，但是用户又拒绝了隐私政策，个性化广告不予展示");
        }
        return isAllowed;
    }

    public boolean canShow(@Nullable T t) {
        if (t == null) return false;
        return isAllowed();
    }

    /**
     * 记录本次请求是否为个性化广告
     */
    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
        if (personalized) {
            logDecision("请求个性化广告");
        } else {
            logDecision("请求非个性化广告");
        }
    }

    public void runIfAllowed(Runnable onAllow, Runnable onDeny) {
        if (isAllowed()) {
            onAllow.run();
        } else {
            onDeny.run();
        }
    }

    /**
     * Works lazily: nothing is removed now, only when the view is next attached and consent is
     * missing at that moment.
     */
    public void removeViewIfDenied(@Nullable View view) {
        if (view == null) return;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!isAllowed()) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                        // If the removed view sat inside a RelativeLayout4Replace one level up,
                        // that container is also removed from its own parent.
                        ViewGroup ancestor = (ViewGroup) parent.getParent();
                        if (ancestor instanceof RelativeLayout4Replace) {
                            ViewGroup grandparent = (ViewGroup) ancestor.getParent();
                            if (grandparent != null) {
                                grandparent.removeView(ancestor);
                            }
                        }
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the view above also detaches it, so the listener is dropped after the
                // first removal or after any ordinary detach.
                view.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
