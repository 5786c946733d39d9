/*
 * Implements the engine with Glide. It chooses a RequestManager from the host's runtime type,
 * starts a GIF or a normal request for the model, adds at most one transformation taken from the
 * options and loads the result into the view. When both BORDER and BLUR are set, only the circular
 * crop with border is applied, because the border branch is tested first.
 */
package com.lanbelor.ads.imageloader

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.lanbelor.ads.imagecore.ImageEngine
import com.lanbelor.ads.imagecore.ImageOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class GlideImageEngine : ImageEngine {

    /**
     * Branches are tested top to bottom, so FragmentActivity matches before Activity and Activity
     * before Context, giving each host the most specific Glide.with overload; any other type
     * throws IllegalArgumentException.
     */
    private fun buildRequestManager(host: Any): RequestManager = when (host) {
        is View -> Glide.with(host)
        is Fragment -> Glide.with(host)
        is androidx.fragment.app.Fragment -> Glide.with(host)
        is FragmentActivity -> Glide.with(host)
        is Activity -> Glide.with(host)
        is Context -> Glide.with(host)
        else -> throw IllegalArgumentException("Do not support type of ${host.javaClass}")
    }

    override fun load2(host: Any, view: ImageView, model: Any?, options: ImageOptions?) {
        val requestManager = buildRequestManager(host)

        // With null options the safe call yields null, which is not true, so null options and a
        // missing GIF flag both take the plain load.
        val requestBuilder =
            if (options?.hasFlag(ImageOptions.GIF) == true) requestManager.asGif().load(model)
            else requestManager.load(model)

        (if (options == null) requestBuilder
        else {
            if (options.hasFlag(ImageOptions.BORDER)) {
                requestBuilder.apply(
                    RequestOptions()
                        .transform(
                            CropCircleWithBorderTransformation(
                                options.borderWidth, options.borderColor
                            )
                        )
                )
            } else if (options.hasFlag(ImageOptions.BLUR)) {
                requestBuilder.apply(
                    RequestOptions()
                        .transform(
                            BlurTransformation(
                                options.blurRadius, options.blurSampling
                            )
                        )
                )
            } else requestBuilder
        }).into(view)
    }
}
