/*
 * Drives one interstitial through five states (idle, loading, loaded, showing and destroyed),
 * guarded by the synchronized attemptStateTransition. loadAd registers a broadcast receiver,
 * reports the request and asks InterstitialAdLoader for an ad, and the loader's callback moves the
 * state to loaded or destroyed and reports success or failure. show starts InterstitialActivity
 * with the stored data and this instance's identifier. The activity's SHOW, CLICK and CLOSE
 * broadcasts come back through ActionReceiver, and CLOSE returns the ad to idle so it can be
 * loaded again. Listener callbacks run as tasks on AdExecutor, never inline.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.base.BaseAd2;
import com.lanbelor.ads.avazusdk.common.AdExecutor;
import com.lanbelor.ads.avazusdk.common.AdLog;
import com.lanbelor.ads.avazusdk.common.AdUtils;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

@Keep
public final class InterstitialAd extends BaseAd2 {

  /**
   * Intent action for interstitial ad was shown.
   */
  static final String ACTION_INTERSTITIAL_SHOW = "AVAZU_INTERSTITIAL_COM.AMBER.ACTION.SHOW";
  /**
   * Intent action for interstitial ad was closed.
   */
  static final String ACTION_INTERSTITIAL_CLOSE = "AVAZU_INTERSTITIAL_COM.AMBER.ACTION.CLOSE";
  /**
   * Intent action for interstitial ad was clicked.
   */
  static final String ACTION_INTERSTITIAL_CLICK = "AVAZU_INTERSTITIAL_COM.AMBER.ACTION.CLICK";

  /**
   * Intent extra key for the broadcast identifier.
   */
  static final String BROADCAST_IDENTIFIER_KEY =
      "AVAZU_INTERSTITIAL_BROADCAST_IDENTIFIER";

  // Interstitial internal state.
  private static final int IS_IDLE = 0;
  private static final int IS_LOADING = 1;
  private static final int IS_LOADED = 2;
  private static final int IS_SHOWING = 3;
  private static final int IS_DESTROYED = 4;

  private static final String PREFIX = "AVAZU_INTERSTITIAL_";

  /**
   * Volatile so isLoaded can read it without the lock; every write happens inside
   * attemptStateTransition or setInterstitialStateDestroy, which only it calls.
   */
  private volatile int mCurrentInterstitialState = IS_IDLE;
  /**
   * Built once per instance, so this ad's receiver accepts only broadcasts from the activity this
   * instance started.
   */
  private final String mBroadcastIdentifier = PREFIX + AdUtils.createIdentifier();

  private InterstitialAdLoader mInterstitialAdController;
  private volatile AdListener mAdListener;
  /**
   * Written by dispatchOnAdLoadSuccess and handed to the activity on show.
   */
  private volatile SimpleAdData mSimpleAdData;
  private ActionReceiver mActionReceiver;

  public InterstitialAd(Context context, String appId, String placementId) {
    super(context, appId, placementId);
    mInterstitialAdController = new InterstitialAdLoader(context, this);
  }

  /**
   * Each dispatch method reads mAdListener when its task runs, not when it is posted, so once
   * destroy clears the listener, callbacks still queued are dropped.
   */
  private void dispatchOnAdClicked() {
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdClicked(InterstitialAd.this);
        }
      }
    });
  }

  private void dispatchOnAdClose() {
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdClose(InterstitialAd.this);
        }
      }
    });
  }

  private void dispatchOnAdRequest() {
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdRequest(InterstitialAd.this);
        }
      }
    });
  }

  private void dispatchOnAdShow() {
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdShow(InterstitialAd.this);
        }
      }
    });
  }

  void dispatchOnAdLoadFailure(final AdError error) {
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdLoadFailure(InterstitialAd.this, error);
        }
      }
    });
  }

  /**
   * The data is stored on the calling thread before the callback is posted, so a listener that
   * calls show from onAdLoadSuccess finds it set.
   */
  void dispatchOnAdLoadSuccess(SimpleAdData data) {
    this.mSimpleAdData = data;
    AdExecutor.getExecutor().execute(new Runnable() {
      @Override public void run() {
        if (mAdListener != null) {
          mAdListener.onAdLoadSuccess(InterstitialAd.this);
        }
      }
    });
  }

  /**
   * Returns the intent filter for the broadcasts from the interstitial activity.
   */
  private IntentFilter getIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_INTERSTITIAL_SHOW);
    filter.addAction(ACTION_INTERSTITIAL_CLOSE);
    filter.addAction(ACTION_INTERSTITIAL_CLICK);
    return filter;
  }

  private void setInterstitialStateDestroy() {
    this.mCurrentInterstitialState = IS_DESTROYED;
    unregisterActionReceiver();
  }

  /**
   * The null check makes repeat calls harmless; this runs on LOADING to IDLE and on every move to
   * DESTROYED.
   */
  private void unregisterActionReceiver() {
    if (mActionReceiver != null) {
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActionReceiver);
      mActionReceiver = null;
    }
  }

  /**
   * Applies a move only if it is allowed from the current state and returns true only when the
   * state changed; refused moves return false, some after a log line. Being synchronized,
   * concurrent callers cannot interleave moves. Example: show while LOADING logs and returns
   * false, while show while LOADED starts the activity, sets SHOWING and returns true.
   */
  synchronized boolean attemptStateTransition(int desiredState) {
    switch (this.mCurrentInterstitialState) {
      case IS_IDLE:
        switch (desiredState) {
          case IS_IDLE:
            // Ignore redundant IS_IDLE state transitions.
            return false;
          case IS_LOADING:
            mCurrentInterstitialState = IS_LOADING;

            // Register for intents.
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            // A new receiver is registered on every IDLE to LOADING move. It is unregistered when
            // a CLOSE broadcast with this identifier arrives, or when loading ends without a show.
            mActionReceiver = new ActionReceiver();
            manager.registerReceiver(mActionReceiver, getIntentFilter());

            dispatchOnAdRequest();
            mInterstitialAdController.requestAd();
            return true;
          case IS_LOADED:
            // Invalid state transition to go from IDLE to LOADED. Ignore.
            return false;
          case IS_SHOWING:
            AdLog.log("No interstitial loading or loaded.");
            return false;
          // Destroying is allowed from every live state and also unregisters the receiver.
          case IS_DESTROYED:
            setInterstitialStateDestroy();
            return true;
          default:
            return false;
        }
      case IS_LOADING:
        switch (desiredState) {
          // Leaving LOADING for IDLE also drops the receiver that was registered on the way in.
          case IS_IDLE:
            this.mCurrentInterstitialState = IS_IDLE;
            unregisterActionReceiver();
            return true;
          case IS_LOADING:
            // Ignore redundant IS_LOADING state transitions.
            return false;
          case IS_LOADED:
            this.mCurrentInterstitialState = IS_LOADED;
            return true;
          case IS_SHOWING:
            AdLog.log("Interstitial is not ready to be shown yet.");
            return false;
          case IS_DESTROYED:
            setInterstitialStateDestroy();
            return true;
          default:
            return false;
        }
      case IS_LOADED:
        switch (desiredState) {
          case IS_IDLE:
            // Ignore transitions from LOADED back to IDLE.
            return false;
          case IS_LOADING:
            AdLog.log("Interstitial already loaded. Not loading another.");
            return false;
          case IS_LOADED:
            // Ignore redundant IS_LOADED state transitions.
            return false;
          // Once SHOWING, a second show returns false until CLOSE moves the ad back to IDLE.
          case IS_SHOWING:
            InterstitialActivity.start(getContext(), this.mSimpleAdData, this.mBroadcastIdentifier);
            this.mCurrentInterstitialState = IS_SHOWING;
            return true;
          case IS_DESTROYED:
            setInterstitialStateDestroy();
            return true;
          default:
            return false;
        }
      case IS_SHOWING:
        switch (desiredState) {
          // ActionReceiver asks for this on CLOSE after unregistering itself, so nothing is
          // unregistered here; the next load registers a fresh receiver.
          case IS_IDLE:
            this.mCurrentInterstitialState = IS_IDLE;
            return true;
          case IS_LOADING:
            AdLog.log("Interstitial already showing. Not loading another.");
            return false;
          case IS_LOADED:
            // Invalid state transition to go from SHOWING to LOADED. Ignore.
            return false;
          case IS_SHOWING:
            AdLog.log("Already showing an interstitial. Cannot show it again.");
            return false;
          case IS_DESTROYED:
            setInterstitialStateDestroy();
            return true;
          default:
            return false;
        }
      // DESTROYED is final: every later load, show or destroy returns false.
      case IS_DESTROYED:
        AdLog.log("FlowInterstitial destroyed. Ignoring all requests.");
        return false;
      default:
        return false;
    }
  }

  /**
   * True only between a successful load and show, read from the volatile field without taking the
   * lock.
   */
  public final boolean isLoaded() {
    return this.mCurrentInterstitialState == IS_LOADED;
  }

  @Override public final void loadAd() {
    attemptStateTransition(IS_LOADING);
  }

  @Override public final void setAdListener(AdListener listener) {
    this.mAdListener = listener;
  }

  public final boolean show() {
    return attemptStateTransition(IS_SHOWING);
  }

  @Override public final void destroy() {
    // As the native ad's destroy: a load still in flight reports nothing afterwards.
    attemptStateTransition(IS_DESTROYED);
    mAdListener = null;
  }

  /**
   * An inner class, so it checks against the enclosing ad's identifier and dispatches through that
   * ad.
   */
  class ActionReceiver extends BroadcastReceiver {

    /**
     * Determines if the received broadcast matching an Intent.
     *
     * @param intent The intent containing the broadcast identifier extra.
     * @return True, if the broadcasted intent matches the expected identifier; False otherwise.
     */
    public boolean matchesIdentifier(Intent intent) {
      if (intent == null) {
        return false;
      }
      String receivedIdentifier = intent.getStringExtra(BROADCAST_IDENTIFIER_KEY);
      // mBroadcastIdentifier is never null, so a broadcast lacking the extra never matches.
      return TextUtils.equals(mBroadcastIdentifier, receivedIdentifier);
    }

    @Override public void onReceive(Context context, Intent intent) {
      if (!matchesIdentifier(intent)) {
        return;
      }
      // SHOW and CLICK only forward to the listener; only CLOSE changes state.
      final String action = intent.getAction();

      if (ACTION_INTERSTITIAL_SHOW.equals(action)) {
        // The activity has been shown to the user.
        dispatchOnAdShow();
      } else if (ACTION_INTERSTITIAL_CLOSE.equals(action)) {
        // The activity was dismissed. Clean up.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // Unregisters itself before the ad returns to IDLE, so no later broadcast reaches this
        // receiver.
        manager.unregisterReceiver(this);
        attemptStateTransition(IS_IDLE);
        dispatchOnAdClose();
      } else if (ACTION_INTERSTITIAL_CLICK.equals(action)) {
        // The ad was clicked.
        dispatchOnAdClicked();
      }
    }
  }
}
