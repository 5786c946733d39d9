package com.lanbelor.ads.applovin.bidding;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.task.SingleTaskRunner;
import com.lanbelor.ads.task.TaskCallback;
import com.renrafen.lib.config.GlobalConfig;

/**
 * Fetches the AppLovin bid token once the SDK is started; a null token is not kept, so the next
 * request fetches again.
 */
public class AppLovinInitializer extends SingleTaskRunner<String> {

    public AppLovinInitializer() {
        super("AppLovin-BidTokenFetcher");
    }

    public void setCallback(@Nullable TaskCallback<String> callback) {
        execute(callback);
    }

    @Override
    @Nullable
    protected String load() {
        return AppLovinSdk.getInstance(GlobalConfig.getInstance().getGlobalContext()).getAdService().getBidToken();
    }
}
