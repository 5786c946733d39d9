package com.lanbelor.ads

import com.lanbelor.ads.view2.AdViewStyle

/**
 * Provides ads for a view style.
 */
interface AdProvider {
    fun fetchAds(style: AdViewStyle): List<Any>

    /**
     * Nullable: BaseAdNetwork returns null unless a subclass overrides it.
     */
    fun getName(): String?
}
