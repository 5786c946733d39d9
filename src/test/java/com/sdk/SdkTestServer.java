package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.api.AdSdk;
import com.sdk.api.Const;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.stub.AdServerStub;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the ad server stand-in and points the SDK at it (host, path, report address).
 */
public class SdkTestServer {

    public static AdServerStub start() throws Exception {
        AdServerStub stub = new AdServerStub();
        stub.start();
        Context context = RuntimeEnvironment.getApplication();
        AdSdk.init(context, "test", false, true);
        SdkPrefs.host = stub.host();
        SdkPrefs.path = "/sdk.aspx";
        SdkPrefs.putString("scheme", "https");
        Const.BASE_URL = stub.baseUrl();
        return stub;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
