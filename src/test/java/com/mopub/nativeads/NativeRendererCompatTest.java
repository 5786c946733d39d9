/*
 * Renders Google and Facebook native ads through the MoPub renderer compat classes into one shared
 * layout, then reads back the title, body and call-to-action TextViews to check that the ad's
 * texts were bound. The Google renderer is expected to wrap the layout in a NativeAdView, and to
 * reuse that wrapper rather than nest a new one when a second ad is rendered into the same view.
 * The Facebook renderer fills the created view directly once the ad has loaded.
 */
package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanbelor.ads.facebook.R;
import com.lanbelor.ads.view2.AdViewStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The MoPub native renderers fill the view-binder layout with the ad's texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeRendererCompatTest {

    /**
     * Maps the layout's view ids to the ad's parts; both renderers share it, so texts can read the
     * same ids for either one.
     */
    private static final AdViewStyle BINDER = new AdViewStyle.Builder(R.layout._default_flow_banner_ad_layout_50)
            .setTitleId(R.id.mFlowBannerTitleTv).setBodyId(R.id.mFlowBannerDescTv).setIconId(R.id.mFlowBannerMainIv)
            .setMediaId(R.id.mFlowBannerIconIv).setCtaId(R.id.mFlowBannerCtaTv).setAdChoicesId(R.id._ad_options_view)
            .build();

    private static String texts(View view) {
        // Joins the three texts with "|" so one comparison checks all of them; a missing view
        // throws NullPointerException.
        return ((TextView) view.findViewById(R.id.mFlowBannerTitleTv)).getText() + "|"
                + ((TextView) view.findViewById(R.id.mFlowBannerDescTv)).getText() + "|"
                + ((TextView) view.findViewById(R.id.mFlowBannerCtaTv)).getText();
    }

    @Test
    public void googleRendererWrapsTheLayoutInANativeAdView() {
        Context context = RuntimeEnvironment.getApplication();
        GooglePlayServicesAdRendererCompat renderer = new GooglePlayServicesAdRendererCompat(BINDER);
        // There is no parent; the renderer returns its own container.
        View view = renderer.createAdView(context, null);
        renderer.renderAdView(view, new GooglePlayServicesNative.GooglePlayServicesNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd("g-unit", null)));
        // The container's first child is the NativeAdView that holds the layout.
        View child = ((ViewGroup) view).getChildAt(0);
        assertTrue(child instanceof NativeAdView);
        // The expected texts are built from the unit id passed to NativeAd.
        assertEquals("Ad g-unit|Body g-unit|Open", texts(child));
    }

    @Test
    public void googleRendererReusesTheWrapperForASecondAd() {
        Context context = RuntimeEnvironment.getApplication();
        GooglePlayServicesAdRendererCompat renderer = new GooglePlayServicesAdRendererCompat(BINDER);
        View view = renderer.createAdView(context, null);
        renderer.renderAdView(view, new GooglePlayServicesNative.GooglePlayServicesNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd("g-one", null)));
        // A second ad is rendered into the same view.
        renderer.renderAdView(view, new GooglePlayServicesNative.GooglePlayServicesNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd("g-two", null)));
        ViewGroup child = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        // There is still one child, so the second render did not add a wrapper.
        assertEquals(1, ((ViewGroup) view).getChildCount());
        assertTrue(child instanceof NativeAdView);
        // The wrapper's own first child is not another NativeAdView, so nothing was nested.
        assertFalse(child.getChildAt(0) instanceof NativeAdView);
        assertEquals("Ad g-two|Body g-two|Open", texts(child));
    }

    @Test
    public void facebookRendererFillsTheLayoutOfALoadedAd() {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.ads.NativeAd ad = new com.facebook.ads.NativeAd(context, "fb-unit");
        // The listener does nothing; the test needs only the load itself.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad a) { }
            @Override public void onError(Ad a, AdError e) { }
            @Override public void onAdLoaded(Ad a) { }
            @Override public void onAdClicked(Ad a) { }
            @Override public void onLoggingImpression(Ad a) { }
        }).build());
        // Runs the load's posted work so the ad is loaded before it is rendered.
        shadowOf(Looper.getMainLooper()).idle();
        FacebookAdRendererCompat renderer = new FacebookAdRendererCompat(BINDER);
        View view = renderer.createAdView(context, null);
        renderer.renderAdView(view, new FacebookNative.FacebookNativeAd(ad));
        // Unlike the Google case, the texts are read from the created view itself, not from a
        // wrapper child.
        assertEquals("Advertiser fb-unit|Body fb-unit|Install", texts(view));
    }
}
