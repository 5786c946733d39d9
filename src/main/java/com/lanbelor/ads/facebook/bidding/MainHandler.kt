/*
 * Exposes one Handler bound to the main looper for posting work.
 */
package com.lanbelor.ads.facebook.bidding

import android.os.Handler
import android.os.Looper

object MainHandler {
    val mainHandler = Handler(Looper.getMainLooper())

}
