/*
 * Wraps every show request in an activity compliance check before a subclass's showAd runs. show
 * first reports the request to secondaryDelegate. It then derives a check code from the resumed
 * and last activities and passes that code to reportBlock. When compliance interception is
 * enabled, codes 1 and 2 fail the show. Otherwise showAd runs only if isAvailable is true, and a
 * "not Loaded" failure is reported if it is not. callbackSent is shared with subclasses so that
 * they report a load result only once.
 */
package com.lanbelor.ads.base2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.compliance.AdComplianceChecker;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.utils.ActivityLifeAware;

public abstract class ActivityAwareAd extends ContextAd {

    @NonNull
    protected AdTrackListener helper;
    /**
     * Set once the load result has been reported, so it is reported only once.
     */
    protected volatile boolean callbackSent;
    public ActivityAwareAd(@NonNull Context context, @NonNull AdController adController) {
        super(context, adController);
        // The tracking helper is built from the shared controllers that
        // AbstractAdChain.getControllers returns, together with this ad.
        helper = new AdTrackListener(AbstractAdChain.getControllers(), this);
    }

    @Override
    public final void show(@NonNull Activity activity) {
        // The request is recorded before any check, so each failure path below comes after an
        // onShowRequested report.
        secondaryDelegate.onShowRequested();

        AdComplianceChecker complianceChecker = (AdComplianceChecker) AmberAdSdk.getInstance().getAdComplianceService();
        int checkCode = checkCompliance(complianceChecker);
        // reportBlock gets the code on every call, including 0, and also when interception below
        // is turned off.
        AdComplianceChecker.reportBlock(this, checkCode);

        // With interception disabled, a non-zero code does not stop the show; it falls through to
        // the availability check.
        if (AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()) {
            if (checkCode == 1) {
                AdError2 error = AdError2.createWithoutCode(this, "activity_not_resuming");
                secondaryDelegate.onAdFailed(this, error);
                return;
            } else if (checkCode == 2) {
                AdError2 error = AdError2.createWithoutCode(this, "activity_transparent");
                secondaryDelegate.onAdFailed(this, error);
                return;
            }
        }
        if (isAvailable()) {
            showAd(activity);
        } else {
            AdError2 error = AdError2.createWithoutCode(this, "not Loaded");
            secondaryDelegate.onAdFailed(this, error);
        }
    }

    /**
     * @return 1 if no activity is resumed, 2 if the last activity is flagged, else 0
     */
    private int checkCompliance(@NonNull AdComplianceChecker complianceChecker) {
        // A missing resumed activity gives 1 even when the last activity also carries flag 1,
        // because this test comes first.
        if (ActivityLifeAware.INSTANCE.getResumedActivity() == null) {
            return 1;
        } else if (complianceChecker.hasFlag(ActivityLifeAware.INSTANCE.getLastActivity(), 1)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * show is final, so this hook is reached through show only after the compliance gate and the
     * isAvailable check.
     */
    protected abstract void showAd(@NonNull Activity activity);
}
