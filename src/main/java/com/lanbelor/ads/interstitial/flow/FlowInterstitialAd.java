/*
 * Wraps one FlowAdData as an interstitial whose life is driven by a small state machine. loadAd
 * moves IDLE to LOADING, registering a broadcast receiver and reporting the request, then straight
 * on to READY, reporting load success. showAd moves READY to SHOWING by launching
 * FlowInterstitialActivity with this ad's broadcast id. The activity's show, click and dismiss
 * broadcasts come back through ActionReceiver and are forwarded to the secondary delegate.
 * onRelease moves any live state to DESTROYED, which unregisters the receiver and rejects all
 * later moves.
 */
package com.lanbelor.ads.interstitial.flow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;

public class FlowInterstitialAd extends ActivityAwareAd {

    /**
     * Volatile so isAvailable can read it without locking; every write happens inside transition
     * or markDestroyed.
     */
    @NonNull
    private volatile State state;

    private FlowAdData flowAdData;

    private final long broadcastId;

    private ActionReceiver actionReceiver;

    FlowInterstitialAd(@NonNull final Context context, @NonNull final AdController loader, @NonNull final FlowAdData adData) {
        super(context, loader);
        this.flowAdData = adData;
        // Put on the activity's intent and compared in matchesId, so broadcasts carrying any other
        // id are ignored.
        broadcastId = AdUtils.nextId();
        state = State.IDLE;
    }

    /**
     * Synchronized so concurrent load, show and release calls are applied one at a time; it
     * returns true only for an allowed move and runs that move's side effects. For example, on a
     * fresh ad, loadAd gives IDLE to LOADING (true) and then LOADING to READY (true); a second
     * loadAd gets false for READY to LOADING and false for READY to READY. Any state except
     * DESTROYED may move to DESTROYED, and DESTROYED accepts nothing.
     */
    private synchronized boolean transition(@NonNull final State targetState) {
        final State startState = state;
        switch (startState) {
            case LOADING:
                switch (targetState) {
                    case DESTROYED:
                        markDestroyed();
                        return true;
                    case IDLE:
                        this.state = State.IDLE;
                        return true;
                    case LOADING:
                        return false;
                    case READY:
                        this.state = State.READY;
                        primaryDelegate.onAdLoadSuccess(this);
                        return true;
                    case SHOWING:
                        AdLog.logConfig("Interstitial is not ready to be shown yet.");
                        return false;
                }
                break;

            case READY:
                switch (targetState) {
                    case DESTROYED:
                        markDestroyed();
                        return true;
                    case IDLE:
                        return false;
                    case LOADING:
                        AdLog.logConfig("Interstitial already loaded. Not loading another.");
                        return false;
                    case READY:
                        return false;
                    case SHOWING:
                        // The activity is launched before the state changes; a context comes from
                        // AbstractAdChain rather than from the activity passed to showAd.
                        FlowInterstitialActivity.start(AbstractAdChain.getControllers(), flowAdData, broadcastId);
                        this.state = State.SHOWING;
                        return true;
                }
                break;

            case SHOWING:
                switch (targetState) {
                    case DESTROYED:
                        markDestroyed();
                        return true;
                    case IDLE:
                        this.state = State.IDLE;
                        return true;
                    case LOADING:
                        AdLog.logConfig("Interstitial already showing. Not loading another.");
                        return false;
                    case READY:
                        return false;
                    case SHOWING:
                        AdLog.logConfig("Already showing an interstitial. Cannot show it again.");
                        return false;
                }
                break;

            case DESTROYED:
                AdLog.logConfig("FlowInterstitial destroyed. Ignoring all requests.");
                return false;

            case IDLE:
                switch (targetState) {
                    case DESTROYED:
                        markDestroyed();
                        return true;
                    case IDLE:
                        return false; // already in idle state.
                    case LOADING:
                        this.state = State.LOADING;
                        // Each IDLE → LOADING move registers a new receiver. That receiver
                        // is unregistered on the dismiss broadcast or when the ad is destroyed.
                        actionReceiver = new ActionReceiver();
                        // Registered before onAdRequest so the show broadcast cannot arrive before
                        // the receiver exists.
                        LocalBroadcastManager.getInstance(AbstractAdChain.getControllers()).registerReceiver(actionReceiver, createIntentFilter());
                        primaryDelegate.onAdRequest(this);
                        return true;
                    case READY:
                        return false;
                    case SHOWING:
                        AdLog.logConfig("No interstitial loading or loaded.");
                        return false;
                }
                break;
        }

        return false;
    }

    private IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrafen.action.interstitial.show");
        intentFilter.addAction("com.renrafen.action.interstitial.dismiss");
        intentFilter.addAction("com.renrafen.action.interstitial.click");
        return intentFilter;
    }

    /**
     * Also called for DESTROYED moves out of IDLE, when no receiver exists yet; the null check
     * covers that case.
     */
    private void markDestroyed() {
        state = State.DESTROYED;
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(AbstractAdChain.getControllers()).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    @Override
    protected void onRelease() {
        transition(State.DESTROYED);
        // The state moves first, so listeners see a destroyed ad.
        notifyListeners();
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        // The activity argument is not used; the transition decides whether anything is launched.
        transition(State.SHOWING);
    }

    /**
     * Both moves happen at once on the caller's thread, so load success is reported before loadAd
     * returns.
     */
    protected void loadAd() {
        transition(State.LOADING);
        transition(State.READY);
    }

    @Override
    public boolean isAvailable() {
        // True only between load and show; the dismiss broadcast does not change state, so a shown
        // ad stays unavailable.
        return state == State.READY;
    }

    enum State {
        /**
         * the default state once this ad being initialized
         */
        IDLE,

        LOADING,

        READY,

        /**
         * the <code>showAd</code> being called
         */
        SHOWING,

        /**
         * the <code>destroy</code> being called.
         */
        DESTROYED

    }

    /**
     * Inner class so it can read broadcastId and report to the enclosing ad's delegate.
     */
    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!matchesId(intent)) {
                return;
            }
            String action = intent.getAction();
            if ("com.renrafen.action.interstitial.show".equals(action)) {
                secondaryDelegate.onAdShown(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.dismiss".equals(action)) {
                // Removes itself on dismiss, so later broadcasts with this id are no longer
                // forwarded.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                secondaryDelegate.onAdClosed(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.click".equals(action)) {
                secondaryDelegate.onAdClicked(FlowInterstitialAd.this);
            }
        }

        public boolean matchesId(Intent intent) {
            if (intent == null) {
                return false;
            }
            // An intent without the extra reads as -1.
            long id = intent.getLongExtra("flow_broadcast_identifier", -1);
            return broadcastId == id;
        }

    }

}
