// Stand-in for the MoPub SDK: the user's consent to personal data use, as the app sets it.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private Boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }

    public Boolean getConsent() {
        return consent;
    }
}
