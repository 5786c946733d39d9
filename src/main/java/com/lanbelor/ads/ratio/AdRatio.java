/*
 * Base of the ratio types, with a static lookup that picks one factor by index from a ratio's
 * array and falls back to the global bidding eCPM factors.
 */
package com.lanbelor.ads.ratio;

import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;

public abstract class AdRatio {

    protected AdRatio(RatioBuilder builder) {

    }

    /**
     * The result is always positive or zero. For example, with ratios {0.8, 1.2}, index 1 gives
     * 1.2 and index 5 gives 1; a null array or a null ratio gives -1 here, which is replaced by
     * the global factor at that index, or by 1 if there is none.
     */
    public static double getRatio(@Nullable AdRatio ratio, int index) {
        double source = -1;
        if (ratio instanceof SourceRatio) {
            double[] sourceRatios = ((SourceRatio) ratio).ratios;
            source = valueAt(sourceRatios, index);
        } else if (ratio instanceof FixedRatio) {
            double[] fixedRatios = ((FixedRatio) ratio).ratios;
            source = valueAt(fixedRatios, index);
        } else if (ratio instanceof ConfiguredRatio) {
            double[] configuredRatios = ((ConfiguredRatio) ratio).ratios;
            source = valueAt(configuredRatios, index);
        } else if (ratio instanceof RatioConverter) {
            double[] converterRatios = ((RatioConverter) ratio).ratios;
            source = valueAt(converterRatios, index);
        }
        // fall back to the global ratios when the ad has none
        if (source < 0) {
            double[] globalRatios = AmberAdSdk.getInstance().getGlobalConfig().getBiddingEcpmFactors();
            if (null != globalRatios && globalRatios.length > index) {
                source = globalRatios[index];
            }
        }
        return source < 0 ? 1 : source;
    }

    private static double valueAt(@Nullable double[] source, int index) {
        if (null == source) {
            return -1;
        }
        // An index past the end counts as a neutral 1, so the global factors are not consulted.
        if (source.length <= index) {
            return 1;
        }
        return source[index];
    }

    public static abstract class RatioBuilder<T extends RatioBuilder> {

    }

}
