package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the rocket's ready animation: the rocket is reset as it starts rising and the boost
 * is ready once it reaches the center.
 */
class BoostReadyAnimatorListener extends AnimatorListenerAdapter {

    private final HiboardResultBoostView view;

    BoostReadyAnimatorListener(HiboardResultBoostView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.listener != null) view.listener.onBoostReset();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) view.listener.onBoostCompleted();
    }
}
