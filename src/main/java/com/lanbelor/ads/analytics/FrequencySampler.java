/*
 * Decides once whether this user is in a one-in-ten sample, stores the decision in preferences and
 * returns it on later runs. The event tracker sends extra sample_ copies of events only for
 * sampled users.
 */
package com.lanbelor.ads.analytics;

import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.loader2.AdPreferences;

import java.util.Random;

class FrequencySampler {
    private static final FrequencySampler instance = new FrequencySampler();;

    private boolean sampled;

    private FrequencySampler() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        int code = AdPreferences.getSampleUserFlag(context);
        if (code == -1) {
            Random random = new Random();
            int randomNumber = random.nextInt(10);
            sampled = (randomNumber == 0);
            code = sampled ? 1 : 0;
            AdPreferences.setSampleUserFlag(context, code ^ 1); //0 1; 1 0
        } else {
            // A stored value of -1 means no decision yet. Otherwise the stored flag is inverted,
            // so a 0 read back means sampled.
            sampled = (code == 0);
        }
    }

    public static FrequencySampler getInstance() {
        return instance;
    }

    public boolean isSampled() {
        return sampled;
    }
}
