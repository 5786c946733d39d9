/*
 * Drives one native ad through an integer state machine and passes its events to the listener.
 * After construction the state changes only through advanceState. Moving from idle to requesting
 * fires onAdRequest and starts an AdRequester call with responseCallback. A valid response is
 * copied into the shared NativeAdData on the executor, then the state moves to loaded, which fires
 * onAdLoadSuccess. Any failure drops back to idle and fires onAdLoadFailure, so a new load can
 * start. Every listener callback is posted through AdExecutor and reads the listener field when it
 * runs, so clearing the field silences callbacks that are already queued.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.common.AdExecutor;
import com.lanbelor.ads.avazusdk.common.AdLog;
import com.lanbelor.ads.avazusdk.common.ClickTracker;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.data.AdRequester;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

import java.util.List;

class NativeAdController {

    private final Context context;
    private final NativeAd nativeAd;
    private final NativeAdRenderer renderer;
    /**
     * One instance for the controller's whole life; each successful load overwrites its fields,
     * and getAdData hands out this same object.
     */
    private final NativeAdData adData;
    /**
     * Read inside executor tasks when they run; null means the event is dropped.
     */
    private AdListener listener;
    private NativeAdViewBinder viewBinder;

    /**
     * 广告状态，用来控制广告流程
     * 0: idle, 1: requesting, 2: loaded, 3: destroyed
     */
    private int state;

    public NativeAdController(Context context, NativeAd nativeAd, NativeAdViewBinder binder) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.viewBinder = binder;
        this.renderer = new NativeAdRenderer(binder);
        this.adData = new NativeAdData();
        this.state = 0;
    }

    /**
     * 回调处理广告请求结果
     */
    private final AdRequester.RequestCallback<ResponseData> responseCallback = new AdRequester.RequestCallback<ResponseData>() {
        @Override
        public void onStart(@Nullable Context context) {

        }

        @Override
        public void onSuccess(@Nullable Context ctx, ResponseData responseData) {
            if (responseData == null) {
                notifyLoadFailure(new AdError(-1, "response data is null"));
                return;
            }

            if (!responseData.isSuccess()) {
                notifyLoadFailure(new AdError(-1, responseData.getMessage()));
                return;
            }

            if (responseData.getAdData() == null) {
                notifyLoadFailure(new AdError(-1, "ad data is null"));
                return;
            }

            final SimpleAdData simpleAdData = responseData.getAdData().toSimpleNativeAdData();
            if (TextUtils.isEmpty(simpleAdData.getAdTitle())) {
                notifyLoadFailure(new AdError(-1, "ad no title"));
                return;
            }

            // Filling the data and moving to loaded run in one executor task, so the fields are
            // set before onAdLoadSuccess is posted.
            AdExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    fillAdData(simpleAdData);
                    advanceState(2);
                }
            });
        }

        @Override
        public void onFailure(@Nullable Context ctx, String error) {
            notifyLoadFailure(new AdError(-1, error));
        }
    };

    private void handleClick() {
        // The click URL is tracked first, then onAdClicked is posted through the executor.
        ClickTracker.getInstance(context).handleClick(adData.getClickUrl());

        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(nativeAd);
                }
            }
        });
    }

    private void notifyAdRequested() {
        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRequest(nativeAd);
                }
            }
        });
    }

    private void markDestroyed() {
        state = 3;
    }

    private void fillAdData(SimpleAdData data) {

        String mainImageUrl;
        // The main image falls back from the large picture to the icon, then to an empty string;
        // for example, no large picture but an icon URL puts the icon URL in both image slots.
        if (!TextUtils.isEmpty(data.getAdLargePic())) {
            mainImageUrl = data.getAdLargePic();
        } else if (!TextUtils.isEmpty(data.getAdIcon())) {
            mainImageUrl = data.getAdIcon();
        } else {
            mainImageUrl = "";
        }//end if.

        adData.setMainImageUrl(mainImageUrl);
        adData.setIconUrl(data.getAdIcon());
        adData.setTitle(data.getAdTitle());
        adData.setDescription(data.getAdDesc());
        adData.setCallToAction(data.getActionText());
        adData.setClickUrl(data.getClickUrl());
    }

    /**
     * Synchronized so the load path and destroy cannot interleave transitions. Returns true only
     * for an allowed move: idle to requesting or destroyed; requesting to idle, loaded or
     * destroyed; loaded to destroyed. Any other move, and every move once destroyed, returns false
     * and changes nothing, so a second loadAd while requesting or loaded is ignored.
     */
    synchronized boolean advanceState(int state) {
        switch (this.state) {
            case 0:
                if (state == 1) {
                    this.state = state;
                    notifyAdRequested();
                    // The state is set before the request starts, so a callback that arrives at
                    // once already finds the requesting state.
                    AdRequester.getInstance().requestAd(context, nativeAd.getAppId(), nativeAd.getPlacementId(), responseCallback);
                    return true;
                }

                if (state == 3) {
                    markDestroyed();
                    return true;
                }

                return false;

            case 1:
                // The failure path: notifyLoadFailure brings the ad back here so loadAd can start
                // another request.
                if (state == 0) {
                    this.state = state;
                    return true;
                }

                if (state == 2) {
                    this.state = state;
                    notifyLoadSuccess();
                    return true;
                }

                if (state == 3) {
                    markDestroyed();
                    return true;
                }

                return false;

            case 2:
                if (state == 3) {
                    markDestroyed();
                    return true;
                }

                return false;

            case 3:
                AdLog.info("FlowInterstitial destroyed. Ignoring all requests.");
                return false;

            default:
                return false;
        }

    }

    @NonNull
    public View createView(@Nullable ViewGroup parent) {
        return renderer.inflateView(context, parent);
    }

    void notifyLoadFailure(AdError adError) {
        final AdError error = adError;
        // The state drops to idle before the callback is posted, so a listener may call loadAd
        // again from onAdLoadFailure.
        advanceState(0);
        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailure(nativeAd, error);
                }
            }
        });
    }

    void notifyLoadSuccess() {
        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadSuccess(nativeAd);
                }
            }
        });
    }

    public NativeAdData getAdData() {
        return adData;
    }

    /**
     * A non-empty list takes priority, and each non-null view in it gets the click handler. Only
     * with a null or empty list is the call-to-action view looked up by the binder's id and made
     * clickable. The container view itself never gets a handler.
     */
    public void registerViews(@NonNull View view, @NonNull List<View> clickableViews) {
        if (clickableViews != null && clickableViews.size() > 0) {
            for (View clickableView : clickableViews) {
                // Register click listeners for each clickable view
                if (clickableView == null) {
                    continue;
                }
                clickableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            }

        } else {
            // Register a click listener for the call to action only.
            if (view == null) {
                return;
            }
            final View ctaView = view.findViewById(viewBinder.getCallToActionId());
            if (ctaView == null) {
                return;
            }
            ctaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
        }
    }

    public void renderView(View adView) {
        renderer.render(adView, adData);
    }

    /**
     * NativeAd.destroy calls this with null.
     */
    void setListener(AdListener listener) {
        this.listener = listener;
    }
}
