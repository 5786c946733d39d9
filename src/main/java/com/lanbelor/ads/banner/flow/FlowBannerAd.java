/*
 * Builds a banner from FlowAdData without any network SDK. The constructor inflates a local layout
 * through initAd. loadAd fills in the text and images, wires the call-to-action click and reports
 * success right away.
 */
package com.lanbelor.ads.banner.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.impl.R;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;

public class FlowBannerAd extends FlowBaseAd {
    private View adLayout;

    FlowBannerAd(@NonNull Context context, @NonNull AdController controller, @NonNull FlowAdData flowAdData) {
        super(context, controller, flowAdData);

        initAd();
    }

    @Override
    protected void onRelease() {
        notifyListeners();
    }

    protected void initAd() {
        AdLog.logFine("FlowBannerAd initAd");
        // sizeCode 1003 picks the 250 layout. 1001 and any other code use the 50 layout.
        int layoutId = R.layout._default_flow_banner_ad_layout_50;
        switch (sizeCode) {
            case 1003:
                layoutId = R.layout._default_flow_banner_ad_layout_250;
                break;
            case 1001:
            default:
                layoutId = R.layout._default_flow_banner_ad_layout_50;
                break;
        }

        // Inflated with no parent, so the view stays detached until it is wrapped and shown.
        adLayout = LayoutInflater.from(getControllers()).inflate(layoutId, null, false);
        AdLog.logInfo("FlowBannerAd placementId = " + sdkPlacementId);
    }

    @Override
    public void loadAd() {
        AdLog.logFine("FlowBannerAd loadAd");
        // The request is reported before the view is filled, so the delegates see it before
        // success.
        primaryDelegate.onAdRequest(FlowBannerAd.this);

        ImageView iconIv = adLayout.findViewById(R.id.mFlowBannerIconIv);
        TextView titleTv = adLayout.findViewById(R.id.mFlowBannerTitleTv);
        TextView descTv = adLayout.findViewById(R.id.mFlowBannerDescTv);
        TextView ctaTv = adLayout.findViewById(R.id.mFlowBannerCtaTv);
        ImageView mainIv = adLayout.findViewById(R.id.mFlowBannerMainIv);

        FlowMsg flowMsg = AdUtils.selectFlowMsg(flowAdData);
        // If no message is selected, the text views keep their layout defaults.
        if (null != flowMsg) {
            titleTv.setText(flowMsg.getTitle());
            descTv.setText(flowMsg.getDesc());
            ctaTv.setText(flowMsg.getCallToAction());
        }

        // iconIv and the text views are used without a null check, so every layout must define
        // them. Only mainIv is optional.
        ImageLoader
                .load(adLayout, iconIv, flowAdData.getIconImg());
        if (null != mainIv) {
            ImageLoader.load(adLayout, mainIv, flowAdData.getMainImg());
        }

        // Only the call-to-action view is clickable. It opens the jump link and then reports the
        // click.
        ctaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openClickUrl(getControllers(), flowAdData.getJumpLink(), flowAdData.getReferrerCampaign());
                secondaryDelegate.onAdClicked(FlowBannerAd.this);
            }
        });

        // setAdView runs before success so that wrappedView is ready and tracking has started.
        // This method has no failure path.
        setAdView(adLayout);
        primaryDelegate.onAdLoadSuccess(this);
    }
}
