// Stand-in for MoPub's Google Ads mediation adapter configuration (named to MoPub by class name).
package com.mopub.mobileads;

public class GooglePlayServicesAdapterConfiguration {
}
