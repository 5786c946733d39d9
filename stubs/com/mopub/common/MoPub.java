// Stand-in for the MoPub SDK: SDK start (answers on the main thread) and its consent manager.
package com.mopub.common;

import android.content.Context;

import com.lanbelor.ads.stub.StubAds;
import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static PersonalInfoManager personalInfoManager;
    private static Context appContext;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        appContext = context.getApplicationContext();
        personalInfoManager = new PersonalInfoManager();
        StubAds.post(listener::onInitializationFinished);
    }

    /** The context the SDK was started with; full-screen ads open from it. */
    public static Context getContext() {
        return appContext;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
