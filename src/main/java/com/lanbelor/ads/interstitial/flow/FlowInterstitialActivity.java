/*
 * Shows a full-screen interstitial for a FlowAdData passed in the launching intent and reports its
 * life back to the ad object through local broadcasts. start() packs the data and a broadcast id
 * into the intent, onCreate reads them back and renderAd builds either a web view or a native
 * image-and-text layout. Show, click and dismiss are each sent by sendBroadcastAction tagged with
 * that id, so only the ad that launched this screen reacts. Every finish() call sends dismiss,
 * including the early finishes for missing or unsupported data.
 */
package com.lanbelor.ads.interstitial.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.impl.R;
import com.lanbelor.ads.utils.AdUtils;
import com.lanbelor.ads.view.AdWebView;
import com.lanbelor.ads.view.AdWebViewClient;

public class FlowInterstitialActivity extends Activity {

    private ImageView closeButton;

    private RelativeLayout contentLayout;

    private FlowAdData adData;

    /**
     * Stays -1 when the intent has no id; every broadcast carries this value so the receiving ad
     * can match it.
     */
    private long broadcastId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout._default_flow_intersitial_ad_layout);
        if (getIntent() != null) {
            adData = getIntent().getParcelableExtra("key_flow_data");
            broadcastId = getIntent().getLongExtra("flow_broadcast_identifier", -1);
        }
        // Covers both a null intent and an intent without the data extra; finish() still sends a
        // dismiss broadcast before returning.
        if (adData == null) {
            finish();
            return;
        }
        contentLayout = findViewById(R.id.adContentView);
        closeButton = findViewById(R.id.mFlowInterstitialAdCloseIv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        renderAd();
        // Sent only after rendering has started, and only when adData was present.
        sendBroadcastAction("com.renrafen.action.interstitial.show");
    }

    private void renderAd() {
        // Web ads take priority over source-set ads; data matching neither type closes the screen
        // at once.
        if (FlowAdData.isWebAd(adData)) {
            // The web view is built on the application context rather than on this activity.
            WebView webView = new AdWebView(new MutableContextWrapper(getApplicationContext()));
            webView.setWebViewClient(new AdWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    handleClick(url, adData.getReferrerCampaign());
                    return true;
                }
            });
            contentLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadUrl(adData.getWebAdUrl());
        } else if (FlowAdData.isSourceSetAd(adData)) {
            // Inflated without a parent and then added with match-parent params, so the lookups
            // below find its views through the activity.
            contentLayout.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout._default_flow_intersitial_ad_content, null),
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView mainImage = findViewById(R.id.mFlowInterstitialAdBigImgIv);
            ImageView iconImage = findViewById(R.id.mFlowInterstitialAdIconIv);
            TextView title = findViewById(R.id.mFlowInterstitialAdTitleTv);
            TextView desc = findViewById(R.id.mFlowInterstitialAdDescTv);
            TextView ctaButton = findViewById(R.id.mFlowInterstitialAdCtaTv);
            ImageView bgImage = findViewById(R.id.mFlowInterstitialBgIv);
            // Posted so the image has been laid out and has a real width; the height follows a
            // 1.91:1 ratio, for example 382 px wide gives 200 px high.
            mainImage.post(new Runnable() {
                @Override
                public void run() {
                    int width = mainImage.getWidth();
                    ViewGroup.LayoutParams params = mainImage.getLayoutParams();
                    params.height = (int) (width / 1.91f);
                    mainImage.setLayoutParams(params);
                }
            });
            FlowMsg flowMsg = AdUtils.selectFlowMsg(adData);
            // Without a message the text views keep their layout defaults, but the call-to-action
            // is still clickable.
            if (flowMsg != null) {
                title.setText(flowMsg.getTitle());
                desc.setText(flowMsg.getDesc());
                ctaButton.setText(flowMsg.getCallToAction());
            }
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(adData.getJumpLink(), adData.getReferrerCampaign());
                }
            });
            ImageLoader.INSTANCE.load(this, bgImage, adData.getBackgroundImg());
            ImageLoader.INSTANCE.load(this, iconImage, adData.getIconImg());
            ImageLoader.INSTANCE.load(this, mainImage, adData.getMainImg());
        } else {
            finish();
        }
    }

    /**
     * handle click
     *
     * @param jumpLink         the jumpLink of the ad
     * @param referrerCampaign the referrerCampaign param
     */
    private void handleClick(String jumpLink, String referrerCampaign) {
        AdUtils.openClickUrl(this, jumpLink, referrerCampaign);
        sendBroadcastAction("com.renrafen.action.interstitial.click");
    }


    public static void start(Context context, FlowAdData data, long broadcastId) {
        // A class stored in the global config under this key replaces this activity; it must read
        // the same two extras.
        Class className = (Class) GlobalConfig.getInstance().getGlobalConfig("key_flow_interstitial_activity");
        if (className == null) {
            className = FlowInterstitialActivity.class;
        }
        Intent intent = new Intent(context, className);
        intent.putExtra("key_flow_data", (Parcelable) data);
        intent.putExtra("flow_broadcast_identifier", broadcastId);
        // Needed because the caller may pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("flow_broadcast_identifier", broadcastId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void finish() {
        super.finish();
        sendBroadcastAction("com.renrafen.action.interstitial.dismiss");

    }

    @Override
    protected void onPause() {
        // Removes the transition animation when the screen leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
