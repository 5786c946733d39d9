/*
 * Contract for loading an image model into an ImageView.
 */
package com.lanbelor.ads.imagecore

import android.widget.ImageView

/**
 * 图片加载引擎，一般封装为 Glide 的加载方式
 */
interface ImageEngine {

    fun load2(host: Any, view: ImageView, model: Any?, options: ImageOptions?)
}
