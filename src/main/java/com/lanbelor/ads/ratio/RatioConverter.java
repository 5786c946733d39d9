/*
 * Neutral form for converting between ratio types: wrap turns a SourceRatio or FixedRatio into a
 * converter, and toFixedRatio or toSourceRatio turn it back.
 */
package com.lanbelor.ads.ratio;

import androidx.annotation.Nullable;

public class RatioConverter extends AdRatio {

    @Nullable
    public final double[] ratios;

    @Nullable
    public static RatioConverter wrap(@Nullable AdRatio source) {
        // Source and fixed ratios are rebuilt around the same array reference.
        if (source instanceof SourceRatio) {
            ConverterBuilder builder = new ConverterBuilder();
            builder.setRatios(((SourceRatio) source).ratios);
            return builder.build();
        } else if (source instanceof FixedRatio) {
            ConverterBuilder builder = new ConverterBuilder();
            builder.setRatios(((FixedRatio) source).ratios);
            return builder.build();
        } else if (source instanceof RatioConverter) {
            // An existing converter is returned as is.
            return (RatioConverter) source;
        }
        // ConfiguredRatio, other types and null all give null.
        return null;
    }

    @Nullable
    public static FixedRatio toFixedRatio(RatioConverter ratio) {
        if (ratio != null) {
            FixedRatio.FixedRatioBuilder builder = new FixedRatio.FixedRatioBuilder();
            builder.setRatios(ratio.ratios);
            return builder.build();
        }
        return null;
    }

    @Nullable
    public static SourceRatio toSourceRatio(@Nullable RatioConverter ratio) {
        if (ratio != null) {
            SourceRatio.SourceRatioBuilder builder = new SourceRatio.SourceRatioBuilder();
            builder.setRatios(ratio.ratios);
            return builder.build();
        }
        return null;
    }

    /**
     * Private so instances come only from wrap or ConverterBuilder.build().
     */
    private RatioConverter(ConverterBuilder builder) {
        super(builder);
        ratios = builder.ratios;
    }

    public static final class ConverterBuilder extends RatioBuilder<ConverterBuilder> {

        @Nullable
        private double[] ratios;

        public ConverterBuilder setRatios(@Nullable double[] ratios) {
            this.ratios = ratios;
            return this;
        }

        public final RatioConverter build() {
            return new RatioConverter(this);
        }

    }

}
