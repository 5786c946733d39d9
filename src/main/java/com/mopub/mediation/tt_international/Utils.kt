/*
 * Helpers that read the app and placement ids from server extras and turn TT error codes into
 * MoPub codes.
 */
package com.mopub.mediation.tt_international

import android.text.TextUtils

import com.mopub.mobileads.MoPubErrorCode

fun getAppId(serverExtras: Map<String, String?>): String {
  // A missing or null entry yields an empty string.
  return serverExtras["app_id"]?:""
}

fun getPlacementId(serverExtras: Map<String, String?>): String {
  return serverExtras["placement_id"]?:""
}

fun isExtrasValid(serverExtras: Map<String, String?>): Boolean {
  return !TextUtils.isEmpty(serverExtras["app_id"])
      && !TextUtils.isEmpty(serverExtras["placement_id"] )
}

fun mapErrorCode(errorCode: Int): MoPubErrorCode {
  // Unlisted codes, for example -1, become UNSPECIFIED.
  return when (errorCode) {
    40000, 40001 -> MoPubErrorCode.NO_CONNECTION
    40004, 40006 -> MoPubErrorCode.MISSING_AD_UNIT_ID
    20001 -> MoPubErrorCode.NETWORK_NO_FILL
    else -> MoPubErrorCode.UNSPECIFIED
  }
}
