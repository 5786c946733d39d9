/*
 * A static facade that forwards every load to the single engine given to setEngine. mEngine is
 * lateinit, so setEngine must be called before any load or the call throws
 * UninitializedPropertyAccessException.
 */
package com.lanbelor.ads.imagecore

import android.widget.ImageView

object ImageLoader {

    private lateinit var mEngine: ImageEngine

    fun loadWithOptions(host: Any, view: ImageView, model: Any?, options: ImageOptions? = null) {
        mEngine.load2(host, view, model, options)
    }

    fun setEngine(engine: ImageEngine) {
        mEngine = engine
    }

    @JvmStatic
    fun load(host: Any, view: ImageView, model: Any?) {
        loadWithOptions(host, view, model)
    }
}
