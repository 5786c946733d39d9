/*
 * Mutable holder of ratios and an enabled flag; getRatio reads its ratios without checking
 * enabled.
 */
package com.lanbelor.ads.ratio;

import androidx.annotation.Nullable;

public class ConfiguredRatio extends AdRatio {

    public boolean enabled;
    
    @Nullable
    public double[] ratios;
    
    protected ConfiguredRatio() {
        super(null);
    }
    
}
