/*
 * Supplies FBNativeBannerAd's simple class name as a shared log tag.
 */
package com.lanbelor.ads.facebook.banner

object BannerLog {
    private val tag: String = FBNativeBannerAd::class.java.simpleName

    @JvmStatic
    fun getTag(): String {
        return tag
    }
}
