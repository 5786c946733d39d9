package com.lanbelor.ads.ratio;

import androidx.annotation.Nullable;

/**
 * Ratio with a final array set by its builder; RatioConverter can turn it into a fixed ratio that
 * shares the same array.
 */
public class SourceRatio extends AdRatio {

    @Nullable
    public final double[] ratios;

    /**
     * Private so instances come only from SourceRatioBuilder.build().
     */
    private SourceRatio(SourceRatioBuilder builder) {
        super(builder);
        ratios = builder.ratios;
    }

    public static final class SourceRatioBuilder extends RatioBuilder<SourceRatioBuilder> {

        @Nullable
        private double[] ratios;

        public SourceRatioBuilder setRatios(@Nullable double[] ratios) {
            this.ratios = ratios;
            return this;
        }

        public final SourceRatio build() {
            return new SourceRatio(this);
        }

    }

}
