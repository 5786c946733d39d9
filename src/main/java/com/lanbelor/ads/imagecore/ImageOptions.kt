/*
 * Builder-style options for one image load. Each setter stores its values, ORs a bit into a
 * private flag mask and returns the same instance, so calls can be chained. Readers test the bits
 * with hasFlag, and because the property setters are private, the values change only through these
 * methods.
 */
package com.lanbelor.ads.imagecore

class ImageOptions {

    /**
     * border
     */
    var borderColor: Int = 0
        private set
    var borderWidth: Int = 0
        private set

    /**
     * blur
     */
    var blurRadius: Int = 0
        private set
    var blurSampling: Int = 0
        private set

    private var flags: Int = 0

    fun asGif(): ImageOptions {
        flags = flags or GIF
        return this
    }

    /**
     * Infix and binds tighter than !=, so this is true when any bit of flag is set, e.g. flags 0x6
     * with BORDER 0x4 gives 4 != 0.
     */
    fun hasFlag(flag: Int) = flags and flag != 0

    // Applies blur with the default radius and sampling.
    fun reset(): ImageOptions {
        setBlur()
        return this
    }

    /**
     * Generates Java overloads so Java callers can omit either argument; the defaults are radius
     * 25 and sampling 1.
     */
    @JvmOverloads
    fun setBlur(
        radius: Int = DEFAULT_BLUR_RADIUS,
        sampling: Int = DEFAULT_BLUR_SAMPLING
    ): ImageOptions {
        this.blurRadius = radius
        this.blurSampling = sampling
        flags = flags or BLUR
        return this
    }

    fun setBorder(borderColor: Int, borderWidth: Int): ImageOptions {
        this.borderColor = borderColor
        this.borderWidth = borderWidth
        flags = flags or BORDER
        return this
    }

    companion object {
        /**
         * Each constant is a distinct single bit, so they can be ORed together in flags without
         * overlapping.
         */
        const val BORDER = 0x00000004
        const val GIF = 0x00000002
        const val BLUR = 0x00000008

        private const val DEFAULT_BLUR_RADIUS = 25
        private const val DEFAULT_BLUR_SAMPLING = 1
    }
}
