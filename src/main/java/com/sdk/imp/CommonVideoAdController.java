/*
 * Presents a VideoCardAd with a custom info overlay. bindAd replaces any previous card, turns off
 * its built-in replay, learn-more, skip and progress controls, and starts loading it from the
 * AdItem. On success, VideoCardLoadListener keeps the card's VastModel and runs applyAdLayout.
 * That method moves the mute button, picks a rich or a compact overlay depending on which of
 * title, description and icon are present, and adds the overlay to the card's splash view before
 * that view goes to the listener. VideoCardEventListener forwards clicks and impressions and
 * starts a looping shake of the call-to-action on impression; load destroys the card and stops the
 * shake.
 */
package com.sdk.imp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.api.R;
import com.sdk.api.VideoCardAd;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;

public class CommonVideoAdController extends AbstractAdView {

    /**
     * Metadata for the loaded card; it is set in onLoadSuccess before applyAdLayout reads it.
     */
    private VastModel vastModel;
    private VideoCardAd videoCardAd;
    /**
     * Overlay widgets, reassigned by whichever inflate method ran last; the compact layout sets
     * only ctaView, so the others keep the values from any earlier rich layout.
     */
    private TextView titleView, descView, ctaView;
    private RatingBar ratingBar;
    private View contentView;
    private ImageView iconView;

    /**
     * Non-null while the shake loop runs; stopShakeAnimation nulls it to end the loop.
     */
    private ValueAnimator shakeAnimator;

    public CommonVideoAdController(final Context context, final String placementid, final AdViewListener adViewListener) {
        super(context, placementid, adViewListener);
    }

    @Override
    public void pause() {
        if (null != videoCardAd) {
            videoCardAd.onPause();
        }
    }

    @Override
    public void release() {
        if (null != videoCardAd) {
            videoCardAd.onResume();
        }
    }

    @Override
    public void bindAd(final AdItem commonItem) {
        // The previous card is torn down, so only one stays bound.
        if (videoCardAd != null) {
            videoCardAd.destroy();
        }
        videoCardAd = new VideoCardAd(context, placementId, null);
        videoCardAd.setShowReplayButton(false);
        videoCardAd.setShowLearnMoreButton(false);
        videoCardAd.setShowSkipButton(false);
        videoCardAd.setShowProgressBar(false);
        // Tapping the video goes to the landing page.
        videoCardAd.setClickMp4ToLandingPage(true);
        // The wifi-only playback flag is taken from the item's isClicked value.
        videoCardAd.setVideoOnlyWifi(commonItem.isClicked());
        videoCardAd.setSplashAdListener(new VideoCardEventListener());
        videoCardAd.loadCommonAd(commonItem, new VideoCardLoadListener());
    }

    @Override
    public boolean isReady() {
        // Ready only when the card itself reports that it can show.
        return videoCardAd != null && videoCardAd.canShow();
    }

    @Override
    public void load() {
        // The shake is stopped too, because its end listener would otherwise keep restarting it.
        if (videoCardAd != null) {
            videoCardAd.destroy();
        }
        stopShakeAnimation();
        LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onDestroy");
    }

    @Override
    public void setMuted(boolean mute) {
        if (videoCardAd != null) {
            if (mute) {
                videoCardAd.mute();
            } else {
                videoCardAd.unmute();
            }
        }
    }

    private class VideoCardLoadListener implements VideoCardAd.VideoCardAdLoadListener {

        @Override
        public void onLoadSuccess(View view, int showMode, int pcache) {
            if (null != view) {
                // vastModel must be set before applyAdLayout runs; when the model is null,
                // applyAdLayout returns right after moving the mute view.
                vastModel = videoCardAd.getVastModel();
                applyAdLayout();
                LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onLoadSuccess");
                LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController Cache will timeout in minute:" + pcache);
                if (listener != null) {
                    // Show mode 0 first forces a 16:9 aspect ratio. In every mode the card's
                    // splash view, not the view argument, is handed to the listener.
                    if (showMode == 0) {
                        videoCardAd.setVideoAspectRatio(16.0f / 9.0f);
                        listener.onViewPrepared(videoCardAd.getSplashView());
                    } else {
                        listener.onViewPrepared(videoCardAd.getSplashView());
                    }
                }
            } else {
                if (listener != null) {
                    // A success callback with a null view is reported as failure code -1.
                    listener.onViewPrepareFailed(-1);
                }
            }
        }

        @Override
        public void onFailed(int code) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onLoadError errorCode:" + code);
            if (listener != null) {
                listener.onViewPrepareFailed(code);
            }
        }

    }

    // True when at least two of title, description and icon are present
    private boolean hasEnoughContent(boolean title, boolean desc, boolean icon) {
        return (title && desc) || (title && icon) || (desc && icon);
    }

    private View inflateVideoLayout() {
        View innerContentView = View.inflate(context, R.layout.common_video_ad_layout, null);
        titleView = (TextView) innerContentView.findViewById(R.id.video_title);
        iconView = (ImageView) innerContentView.findViewById(R.id.video_icon_image);
        descView = (TextView) innerContentView.findViewById(R.id.video_desc);
        ctaView = (TextView) innerContentView.findViewById(R.id.video_cta);
        ratingBar = (RatingBar) innerContentView.findViewById(R.id.item_rating);
        return innerContentView;
    }

    private View inflateDefaultLayout() {
        View innerContentView = View.inflate(context, R.layout.common_video_default, null);
        ctaView = (TextView) innerContentView.findViewById(R.id.video_cta);
        return innerContentView;
    }

    private void applyAdLayout() {
        if (videoCardAd != null) {
            // Moves the mute button from the right edge to the left: addRule with 0 clears
            // ALIGN_PARENT_RIGHT before ALIGN_PARENT_LEFT is set, and the button gets 11dp margins
            // and a 26dp square size.
            RelativeLayout.LayoutParams pscoldlayoutParams = (RelativeLayout.LayoutParams) videoCardAd.getMuteView().getLayoutParams();
            pscoldlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            pscoldlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            pscoldlayoutParams.leftMargin = DisplayUtils.scaleByDensityInt(11.0F, context);
            pscoldlayoutParams.topMargin = DisplayUtils.scaleByDensityInt(11.0F, context);
            pscoldlayoutParams.width = DisplayUtils.scaleByDensityInt(26.0F, context);
            pscoldlayoutParams.height = DisplayUtils.scaleByDensityInt(26.0F, context);
            videoCardAd.getMuteView().setLayoutParams(pscoldlayoutParams);
        }
        if (vastModel == null) {
            return;
        }

        String cta = vastModel.getButtonText();
        String title = vastModel.getTitle();
        String iconUrl = vastModel.getIconResource();
        String desc = vastModel.getDescription();

        // A value that is empty, or is just the text "null" after trimming, counts as missing.
        boolean hasTitle = !TextUtils.isEmpty(title) && !"null".equals(title.trim());
        boolean hasDesc = !TextUtils.isEmpty(desc) && !"null".equals(desc.trim());
        boolean hasIcon = !TextUtils.isEmpty(iconUrl) && !"null".equals(iconUrl.trim());

        RelativeLayout.LayoutParams layoutParams;
        // With title and icon but no description, the rich layout is used. With description and
        // icon but no title, the rich layout shows the description in the title view. With only a
        // title, the compact layout is used.
        if (hasEnoughContent(hasTitle, hasDesc, hasIcon)) {
            contentView = inflateVideoLayout();
            if (hasTitle) {
                titleView.setText(title);
            } else {
                titleView.setText(desc);
            }
            // The default icon is set first, so the slot always shows an image even when no icon
            // URL is present.
            iconView.setImageResource(R.drawable.common_ad_default_icon);
            iconView.setVisibility(View.VISIBLE);
            if (hasIcon) {
                AdImageLoader.loadInto(context, iconView, iconUrl);
                iconView.setVisibility(View.VISIBLE);
            }
            // The description view is filled only when the title view holds the real title;
            // otherwise the description already sits in the title view.
            if (hasDesc && hasTitle) {
                descView.setText(desc);
            }
            ratingBar.setVisibility(View.GONE);

            // The sponsored label and countdown are lifted 78dp off the bottom, clearing the 66dp
            // full-width strip the rich overlay occupies.
            RelativeLayout.LayoutParams protLayoutParams = (RelativeLayout.LayoutParams) videoCardAd.getSponsoredView().getLayoutParams();
            protLayoutParams.bottomMargin = DisplayUtils.scaleByDensityInt(78.0F, context);
            protLayoutParams.leftMargin = DisplayUtils.scaleByDensityInt(11.0F, context);
            videoCardAd.getSponsoredView().setLayoutParams(protLayoutParams);
            RelativeLayout.LayoutParams countdownlayoutParams = (RelativeLayout.LayoutParams) videoCardAd.getCountDownView().getLayoutParams();
            countdownlayoutParams.bottomMargin = DisplayUtils.scaleByDensityInt(78.0F, context);
            videoCardAd.getCountDownView().setLayoutParams(countdownlayoutParams);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.scaleByDensityInt(66.0F, context));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            contentView = inflateDefaultLayout();
            // The compact overlay wraps its content in the bottom-right corner, so the sponsored
            // label and countdown need only a 19dp bottom margin.
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams protLayoutParams = (RelativeLayout.LayoutParams) videoCardAd.getSponsoredView().getLayoutParams();
            protLayoutParams.bottomMargin = DisplayUtils.scaleByDensityInt(19.0F, context);
            protLayoutParams.leftMargin = DisplayUtils.scaleByDensityInt(11.0F, context);
            videoCardAd.getSponsoredView().setLayoutParams(protLayoutParams);
            RelativeLayout.LayoutParams countdownlayoutParams = (RelativeLayout.LayoutParams) videoCardAd.getCountDownView().getLayoutParams();
            countdownlayoutParams.bottomMargin = DisplayUtils.scaleByDensityInt(19.0F, context);
            videoCardAd.getCountDownView().setLayoutParams(countdownlayoutParams);
        }
        // Without button text, the learn-more string resource is used.
        if (cta != null && !cta.isEmpty()) {
            ctaView.setText(cta);
        } else {
            ctaView.setText(R.string.brand_learn_more_text);
        }
        // The cast relies on the splash view being a RelativeLayout, matching the RelativeLayout
        // params built above.
        RelativeLayout view = (RelativeLayout) videoCardAd.getSplashView();
        view.addView(contentView, layoutParams);
        // Taps on the overlay are replayed as a click on the card's mp4 viewer, so they take the
        // same path as tapping the video.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoCardAd != null) {
                    View t = videoCardAd.getSplashView().findViewById(R.id.brand_vc_mp4_viewer);
                    t.performClick();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startShakeAnimation() {
        // ValueAnimator needs API 11, so older devices get no shake.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // The rotation in degrees swings 0, -6, 0, 6, 0 over 85ms. Repeat mode 1 restarts each
        // cycle, and 6 repeats give 7 cycles, about 595ms per burst.
        shakeAnimator = ValueAnimator.ofInt(0, -6, 0, 6, 0);
        shakeAnimator.setDuration(85L);
        shakeAnimator.setRepeatMode(1);
        shakeAnimator.setRepeatCount(6);
        shakeAnimator.setInterpolator(new DecelerateInterpolator());
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                if (ctaView != null) {
                    ctaView.setRotation(value);
                    ctaView.invalidate();
                }
            }
        });
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {

            }

            // The burst restarts on each end and then sets a 2000ms start delay; the loop
            // continues until shakeAnimator is nulled.
            public void onAnimationEnd(Animator animation) {
                if (shakeAnimator != null) {
                    shakeAnimator.start();
                    shakeAnimator.setStartDelay(2000L);
                }
            }

            public void onAnimationCancel(Animator animation) {

            }

            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeAnimator.start();
    }

    private void stopShakeAnimation() {
        if (Build.VERSION.SDK_INT >= 11 && shakeAnimator != null) {
            // The field is cleared before end(), so onAnimationEnd sees null and does not restart
            // the loop; cancel follows end.
            ValueAnimator animator = shakeAnimator;
            shakeAnimator = null;
            animator.end();
            animator.cancel();
        }

    }

    private class VideoCardEventListener implements VideoCardAd.BrandVideoCardAdListener {

        @Override
        public void onFinished() {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onVideoComplete");
        }

        @Override
        public void onLearnMore(String url) {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onImpression() {
            // Each impression report builds a new shake animator and overwrites the field.
            startShakeAnimation();
            if (listener != null) {
                listener.onImpresssion();
            }
        }

        @Override
        public void onKeyPercentProgress(float percent) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onKeyPercentProgress");
        }

        @Override
        public void onSkip() {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController onSkipClick");
        }

        @Override
        public void onReplay() {

        }

    }

}
