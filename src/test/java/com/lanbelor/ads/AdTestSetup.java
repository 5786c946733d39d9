package com.lanbelor.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbelor.ads.ad.ListenableAdInfo;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.config.PlainAdConfig;
import com.lanbelor.ads.core.config.RewardedAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.event.dispatch.AdListenerChain;
import com.lanbelor.ads.fullscreen.FullScreenAd;
import com.lanbelor.ads.listener.status.LegacyAdStatusListener;
import com.lanbelor.ads.loader.adapter.AdapterFactory;
import com.lanbelor.ads.loader2.AdManagerProxy;
import com.lanbelor.ads.loader2.AdManagerProxy2;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.loader2.NativeAd2;
import com.lanbelor.ads.loader2.StandardAd;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;
import com.lanbelor.ads.wrapper.ad.WrappedAd;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Points the ad library at the loopback config stand-in and starts it with the given creators. */
public final class AdTestSetup {

    private AdTestSetup() {
    }

    /** The config manager keeps the context of its first test; its saved fetch time is reset. */
    public static void forgetConfig() throws Exception {
        java.lang.reflect.Field field = AdConfigManager.class.getDeclaredField("context");
        field.setAccessible(true);
        AdPreferences.setAdDataUpdateTime((Context) field.get(AdConfigManager.getInstance()), 0);
    }

    public static void useServer(AdConfigServerStub server) throws Exception {
        GlobalConfig.getInstance().setGlobalContext(RuntimeEnvironment.getApplication());
        DomainConfig domains = new DomainConfig("test");
        for (int i = 0; i < 3; i++) {
            domains.addDomain(i, server.url(), "");
        }
        GlobalConfig.getInstance().setDomainConfig(domains);
        AdTestHosts.forgetProcessState();
        forgetConfig();
    }

    /** Starts the library for app "appId" and waits until the config holds unitId. */
    public static void initAndAwait(String appId, String unitId, AdPlatformCreator... creators) throws InterruptedException {
        AmberAdSdk.InitialConfig.InitialConfigBuilder builder = new AmberAdSdk.InitialConfig.InitialConfigBuilder(appId, false);
        for (AdPlatformCreator creator : creators) {
            builder.addAdPlatformCreator(creator);
        }
        initAndAwait(builder, unitId);
    }

    /** Starts the library with the given config and waits until the config holds unitId. */
    public static void initAndAwait(AmberAdSdk.InitialConfig.InitialConfigBuilder builder, String unitId) throws InterruptedException {
        AmberAdSdk.getInstance().initSDK(builder.build());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (AdConfigManager.getInstance().getControllerDataMap() != null
                    && AdConfigManager.getInstance().getControllerDataMap().containsKey(unitId)) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Asks AdManagerProxy for an interstitial (or other full-screen) unit and idles the main looper;
     * returns its events ("loaded", "shown", "clicked", "closed", "completed", "error:msg") as they
     * come, the loaded ad in loaded[0].
     */
    public static List<String> loadInterstitial(Context context, String appId, String unitId, ContextAd[] loaded) {
        List<String> events = new ArrayList<>();
        new AdManagerProxy(context, appId, unitId, new ContextAdListener() {
            @Override public void onAdLoaded(ContextAd ad) { events.add("loaded"); loaded[0] = ad; }
            @Override public void onAdShown(ContextAd ad) { events.add("shown"); }
            @Override public void onAdClicked(ContextAd ad) { events.add("clicked"); }
            @Override public void onAdClosed(ContextAd ad) { events.add("closed"); }
            @Override public void onAdCompleted(ContextAd ad) { events.add("completed"); }
            @Override public void onError(String errorMsg) { events.add("error:" + errorMsg); }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    /** Bundles of the plain Firebase events sent under name. */
    public static List<String> logged(String name) {
        List<String> bundles = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("logEvent " + name + " ")) {
                bundles.add(item.msg.substring(("logEvent " + name + " ").length()));
            }
        }
        return bundles;
    }

    /**
     * Loads a banner or native unit (the config's ad_style "2" or not) through AdManagerProxy2, as
     * the app's AdCacheManager does, with the library's banner layout; waits (10 s at most) for its
     * first event and returns the loaded ad's view.
     */
    public static View loadView(Activity activity, String appId, String unitId, int layoutKey, List<String> events) {
        AdViewStyle style = new AdViewStyle.Builder(com.lanbelor.ads.impl.R.layout._default_flow_banner_ad_layout_50)
                .setTitleId(com.lanbelor.ads.impl.R.id.mFlowBannerTitleTv)
                .setBodyId(com.lanbelor.ads.impl.R.id.mFlowBannerDescTv)
                .setCtaId(com.lanbelor.ads.impl.R.id.mFlowBannerCtaTv)
                .setIconId(com.lanbelor.ads.impl.R.id.mFlowBannerIconIv)
                .setMediaId(com.lanbelor.ads.impl.R.id.mFlowBannerMainIv)
                .setAdChoicesId(com.lanbelor.ads.impl.R.id._ad_options_view)
                .build();
        WrappedAd[] loaded = new WrappedAd[1];
        new AdManagerProxy2(activity, appId, unitId, style, new AdWrapperListener() {
            @Override public void onAdLoaded(WrappedAd ad) { events.add("loaded"); loaded[0] = ad; }
            @Override public void onAdShown(WrappedAd ad) { events.add("shown"); }
            @Override public void onAdClicked(WrappedAd ad) { events.add("clicked"); }
            @Override public void onAdError(NativeAd2 space) { }
            @Override public void onAdMessage(String message) { events.add("error:" + message); }
            @Override public void onAdClosed(WrappedAd ad) { events.add("closed"); }
            @Override public void onAdRewarded(WrappedAd ad) { events.add("rewarded"); }
        }, layoutKey).load();
        int before = events.size();
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (events.size() == before && System.currentTimeMillis() < end && sleep());
        return loaded[0] == null ? null : loaded[0].createView(null);
    }

    private static boolean sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    /** The texts of the view's TextViews, depth first. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Loads, shows and closes a rewarded ad (type 4) of the registered creator. No front class asks
     * for type 4, so the request is built here as AdFactory builds the others and goes to the
     * creator's controller; its events come through the library's listener chain to the status
     * listener kind rewarded ads report to (LegacyAdStatusListener), named as AdEventAdapter names
     * them. The full-screen screen's text is recorded when it shows.
     */
    public static void rewardedShowsAndCloses(int platformId, String appId, String placementId,
                                              List<String> events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListenableAdInfo[] loaded = new ListenableAdInfo[1];
        AdListenerChain chain = new AdListenerChain(new LegacyAdStatusListener<ListenableAdInfo>() {
            @Override public void onAdLoaded(ListenableAdInfo ad) { events.add("loaded"); loaded[0] = ad; }
            @Override public void onAdClosedLegacy(ListenableAdInfo ad) { events.add("shown"); }
            @Override public void onAdPreparedLegacy(ListenableAdInfo ad) { events.add("rewarded"); }
            @Override public void onAdClickedLegacy(ListenableAdInfo ad) { }
            @Override public void onAdClosed(ListenableAdInfo ad) { events.add("closed"); }
            @Override public void onAdClicked(ListenableAdInfo ad) { events.add("clicked"); }
            @Override public void onAdRequest(ListenableAdInfo ad) { }
            @Override public void onAdError(AdError2 error) { events.add("error:" + error.getErrorMsg()); }
        });
        StandardAd loader = new StandardAd(activity, appId, "rewarded", AdapterFactory.wrapEventListener(null));
        chain.setReport(loader);
        AdPlatformCreator creator = AmberAdSdk.getInstance().getAdPlatformCreators().get(platformId);
        AdController controller = creator.createAdAdapter(loader, RewardedAdConfig.toBuilder(PlainAdConfig.newBuilder()
                .setPlatformId(platformId).setAmberAppId(appId).setAmberPlacementId("rewarded")
                .setSdkAppId(appId).setSdkPlacementId(placementId).build()).build());
        controller.setStatusListener(chain);
        controller.setAdListener(chain);
        ((AbstractAdController) controller).setControllers(Collections.singletonList(controller));
        controller.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        if (loaded[0] == null) {
            return;
        }
        ((FullScreenAd) loaded[0]).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        events.add(((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
