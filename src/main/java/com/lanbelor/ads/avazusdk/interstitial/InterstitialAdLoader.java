/*
 * Fetches one interstitial through AdRequester for the ad's app and placement IDs and reports the
 * outcome back to the InterstitialAd. A usable response must be non-null, successful and carry ad
 * data whose converted form has a non-empty title. Every failure reports error code -1.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.data.AdRequester;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

final class InterstitialAdLoader {

  private Context context;
  private InterstitialAd ad;

  public InterstitialAdLoader(Context context, InterstitialAd ad) {
    this.context = context;
    this.ad = ad;
  }

  /**
   * 4 is IS_DESTROYED, so a failed load ends this ad for good, and it cannot be loaded again.
   */
  private void notifyFailure(AdError error) {
    ad.dispatchOnAdLoadFailure(error);
    ad.attemptStateTransition(4);
  }

  private final AdRequester.RequestCallback<ResponseData> callback =
      new AdRequester.RequestCallback<ResponseData>() {
        @Override public void onStart(@Nullable Context context) {
        }

        @Override public void onFailure(@Nullable Context context, String errorMessage) {
          notifyFailure(new AdError(-1, errorMessage));
        }

        @Override public void onSuccess(@Nullable Context context, ResponseData response) {
          if (response == null) {
            notifyFailure(new AdError(-1, "response data is null"));
          } else if (!response.isSuccess()) {
            notifyFailure(new AdError(-1, response.getMessage()));
          } else {
            if (response.getAdData() == null) {
              notifyFailure(new AdError(-1, "ad data is null"));
            } else {
              SimpleAdData simpleAdData = response.getAdData().toSimpleInterstitialAdData();
              // Example: a successful response whose ad data has an empty title still fails with
              // "ad no title".
              if (TextUtils.isEmpty(simpleAdData.getAdTitle())) {
                notifyFailure(new AdError(-1, "ad no title"));
              } else {
                // 2 is IS_LOADED.
                ad.attemptStateTransition(2);
                ad.dispatchOnAdLoadSuccess(simpleAdData);
              }
            }
          }
        }
      };

  void requestAd() {
    AdRequester.getInstance()
        .requestAd(context, ad.getAppId(), ad.getPlacementId(), callback);
  }
}
