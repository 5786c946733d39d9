/*
 * Full-screen interstitial that shows a CommonAdView handed over through static fields by show().
 * onCreate applies the background color and connects the ad's impression and click callbacks to
 * the listener. initViews then starts a countdown that hides the close button until it reaches
 * zero, and showAd puts the ad into the container. Dismissal is reported once per instance, from
 * the close button, from returning after a click, or from onDestroy. onDestroy also clears the
 * static hand-off, so each show() feeds one activity.
 */
package com.sdk.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.sdk.api.CommonAdView;
import com.sdk.api.InterstitialAdListener;
import com.sdk.api.R;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialActivity extends Activity
{
    /**
     * Set by show() and cleared in onDestroy.
     */
    private static CommonAdView commonAd;

    private static View bannerView;

    /**
     * Countdown length in seconds, copied into remainingSeconds in onCreate; 0 or less means no
     * countdown.
     */
    private static int showTime;

    /**
     * -1 means no color was given. It is also the int value of opaque white, so passing white also
     * yields the default color.
     */
    private static int backgroundColor = -1;

    private RelativeLayout adContainer;
    private RelativeLayout adBody;
    private ImageView closeButton;
    private TextView secondsView;

    private static InterstitialAdListener adListener;

    private int remainingSeconds = 3;
    /**
     * Set by the ad click callback and checked in onResume, so the interstitial closes when the
     * user comes back.
     */
    private volatile boolean clicked;
    private Timer countdownTimer;
    /**
     * Guards dismissAd so the ad is destroyed and onAdDismissed fires at most once per activity.
     */
    private volatile boolean dismissed;

    /**
     * Synchronized with startCountdown; it is called from the main-thread tick when the count
     * reaches zero and from onDestroy.
     */
    private synchronized void cancelTimer()
    {
        if (countdownTimer != null)
        {
            countdownTimer.purge();
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * The container is emptied first, so a banner that was set replaces the ad view that showAd
     * added. The banner is sized 320 by 480 scaled by density.
     */
    private void addBannerView()
    {
        adContainer.removeAllViews();
        adContainer.addView(bannerView,
                new ViewGroup.LayoutParams(DisplayUtils.scaleByDensityInt(320.0F, this), DisplayUtils.scaleByDensityInt(480.0F, this)));
    }

    /**
     * After the first call, later calls return at once, so the close button, resume-after-click
     * and onDestroy together report dismissal once.
     */
    private void dismissAd()
    {
        if (dismissed)
        {
            return;
        }
        dismissed = true;
        if (commonAd != null)
        {
            commonAd.onDestroy();
        }
        if (adListener != null)
        {
            adListener.onAdDismissed();
        }
    }

    private void showCloseButton()
    {
        closeButton.setVisibility(View.VISIBLE);
        secondsView.setVisibility(View.GONE);
    }

    /**
     * Returns silently when the context or ad is null. The values are stored statically for the
     * new activity's onCreate to read, and the new-task flag lets a non-activity context start it.
     */
    public static void show(Context context, CommonAdView ad, InterstitialAdListener listener, int s, @ColorInt int backgroundColor)
    {
        if (context == null)
        {
            LogUtils.logVerboseWithTag("PicksInterstitialActivity", "context should not be null");
            return;
        }
        if (ad == null)
        {
            LogUtils.logError("InterstitialAd should be init before show");
            return;
        }
        showTime = s;
        commonAd = ad;
        InterstitialActivity.backgroundColor = backgroundColor;
        adListener = listener;
        Intent i = new Intent(context, InterstitialActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Does nothing when no seconds remain or a timer already exists. The first tick comes after
     * one second, then one every second; each tick posts to the main thread, decrements and
     * relabels, so showTime 3 shows 3s, 2s, 1s, then the close button on the third tick.
     */
    private synchronized void startCountdown()
    {
        if (remainingSeconds <= 0)
        {
            return;
        }

        if (countdownTimer == null)
        {
            // The timer runs on a non-daemon thread and is stopped only through cancelTimer.
            countdownTimer = new Timer("native interstitial time count", false);
            countdownTimer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    ThreadUtils.runOnMainThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            remainingSeconds = remainingSeconds - 1;
                            if (secondsView != null)
                            {
                                secondsView.setVisibility(View.VISIBLE);
                                secondsView.setText(String.format("%ds", remainingSeconds));

                            }
                            if (remainingSeconds <= 0)
                            {
                                cancelTimer();
                                showCloseButton();
                            }
                        }
                    });
                }
            }, 1000, 1000);
            // Shows the starting value at once, before the first tick.
            if (secondsView != null)
            {
                secondsView.setVisibility(View.VISIBLE);
                secondsView.setText(String.format("%ds", remainingSeconds));
            }
        }
    }

    public static void setBannerView(View view)
    {
        bannerView = view;
    }

    /**
     * With no ad the activity finishes; a shown ad is unmuted.
     */
    public void showAd()
    {
        if (commonAd != null)
        {
            adContainer.removeAllViews();
            adContainer.addView(commonAd);
            commonAd.setDefaultMute(false);
        }
        else
        {
            finish();
        }
    }

    public void initViews()
    {
        adBody = findViewById(R.id.ll_ad_body_inner);
        adContainer = findViewById(R.id.ll_ad_container);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAd();
                finish();
            }
        });
        // With no countdown, the close button keeps its layout visibility and the seconds view is
        // never looked up.
        if (remainingSeconds > 0)
        {
            secondsView = findViewById(R.id.seconds_view);
            secondsView.setText(remainingSeconds + "s");
            closeButton.setVisibility(View.GONE);
            startCountdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.interstital);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 取消状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial_new);
        // -1 means no background color was given
        if (backgroundColor == -1)
        {
            // API 23 and later use the getColor overload that takes a theme; the resolved default
            // is stored back in the static field.
            if (Build.VERSION.SDK_INT >= 23)
            {
                backgroundColor = getResources().getColor(R.color.common_ad_default_bg,null);
            }
            else
            {
                backgroundColor = getResources().getColor(R.color.common_ad_default_bg);
            }
        }
        ViewGroup layout =findViewById(R.id.ll_ad_body_inner);
        layout.setBackgroundColor(backgroundColor);
        // Finishes early when no ad was handed over, so later lifecycle calls find it null.
        if (commonAd == null)
        {
            finish();
        }
        else
        {
            commonAd.setCommonAdLoadListener(new CommonAdView.CommonLoadListener()
            {
                @Override
                public void onAdLoaded(CommonAdView commonAdView)
                {

                }

                @Override
                public void onAdFailed(CommonAdView commonAdView, int errCode)
                {

                }

                @Override
                public void onAdImpression()
                {
                    if (adListener != null)
                    {
                        adListener.onAdDisplayed();
                    }
                }

                @Override
                public void onAdClicked()
                {
                    clicked = true;
                    if(adListener != null)
                    {
                        adListener.onAdClicked();
                    }
                }
            });
            // The countdown length must be set before initViews, which reads remainingSeconds.
            remainingSeconds = showTime;
            initViews();
            showAd();
            if (bannerView != null)
            {
                addBannerView();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the timer, reports dismissal if that has not happened yet, then clears the statics
        // so a later show() must supply new ones.
        cancelTimer();
        dismissAd();
        bannerView = null;
        commonAd = null;
        adListener = null;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (commonAd != null)
        {
            commonAd.onPause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // After a click, the body is hidden and the activity finishes when the user returns.
        // Otherwise portrait is enforced and the ad resumes.
        if (clicked)
        {
            if (adBody != null)
            {
                adBody.setVisibility(View.GONE);
            }
            finish();
            dismissAd();
        }
        else
        {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (commonAd != null)
            {
                commonAd.onResume();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation)
    {
        // On API 26 orientation requests are dropped; on all other levels they pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
        {

        }
        else
        {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
