/*
 * Ratio with a final array set by its builder; the array is kept by reference, not copied.
 */
package com.lanbelor.ads.ratio;

import androidx.annotation.Nullable;

public class FixedRatio extends AdRatio {

    @Nullable
    public final double[] ratios;

    /**
     * Private so instances come only from FixedRatioBuilder.build().
     */
    private FixedRatio(FixedRatioBuilder builder) {
        super(builder);
        ratios = builder.ratios;
    }

    public static final class FixedRatioBuilder extends RatioBuilder<FixedRatioBuilder> {

        @Nullable
        private double[] ratios;

        public FixedRatioBuilder setRatios(@Nullable double[] ratios) {
            this.ratios = ratios;
            return this;
        }

        public final FixedRatio build() {
            return new FixedRatio(this);
        }

    }

}
