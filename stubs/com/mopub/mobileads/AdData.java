// Stand-in for the MoPub SDK: what MoPub hands a custom event (network adapter) for one load:
// the server extras and the banner size.
package com.mopub.mobileads;

import java.util.Map;

public class AdData {
    private final Map<String, String> extras;
    private final Integer adWidth;
    private final Integer adHeight;

    public AdData(Map<String, String> extras, Integer adWidth, Integer adHeight) {
        this.extras = extras;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Integer getAdWidth() {
        return adWidth;
    }

    public Integer getAdHeight() {
        return adHeight;
    }
}
