/*
 * Runs the launch screen: it plays a one-shot start animation or, when the
 * boost-first-notification preference is on, shows a guide with a privacy checkbox and a start
 * button. onCreate wires a DeepLinkHandler, builds the privacy text with two clickable links,
 * prepares a welcome dialog and requests an interstitial through AdManagerProxy. Accepting privacy
 * records consent, clears that preference and goes through the storage check to
 * showFirstInterstitial, which shows the cached guide interstitial or falls back to the animation.
 * When the animation ends or is cancelled, a loaded interstitial is shown; otherwise, or once that
 * ad closes, openMainAndFinish opens MainActivity and any pending deep-link intent.
 */
package com.ixvoro.filemaster;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionCallback;
import arch.talent.permissions.PermissionManager;
import arch.talent.permissions.PermissionRequest2;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.renrafen.lib.tools.ToolUtils;
import com.ixvoro.filemaster.common.BaseCommonActivity;
import com.ixvoro.filemaster.host.DeepLinkCallback;
import com.ixvoro.filemaster.host.HostView;
import com.ixvoro.filemaster.setting.SettingsActivity;
import com.ixvoro.filemaster.ui.dialog.ConfirmListener;
import com.ixvoro.filemaster.ui.dialog.PrivacyPolicyDialog;
import com.ixvoro.filemaster.util.DensityUtils;
import com.ixvoro.filemaster.utils.FirstStartTracker;
import com.ixvoro.filemaster.utils.StatusBarTinter;
import com.pririvo.App;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.util.ForegroundUtils;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.TextEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.MainActivity;
import com.pririvo.permission.StoragePermissionUtils;
import com.pririvo.preferences.AppPrefs;
import com.root.clean.boost.explorer.filemanager.R;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.listener2.AdPresenter;
import com.lanbelor.ads.loader2.AdManagerProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * User guide page.
 */
public class StartActivity extends BaseCommonActivity
        implements PrivacyManager.IPrivacyDialogListener, HostView, CompoundButton.OnCheckedChangeListener {
    private TextView startButton;
    private TextView privacyText;
    private CheckBox privacyCheckBox;
    private LottieAnimationView startAnimView;
    private LottieAnimationView arrowAnimView;
    private View firstGroupView;
    private TextView firstStartTip;
    /**
     * Resource id of the guide-page interstitial placement; it is the key into AdCacheManager's
     * interstitial cache and, through getString, the logged ads_id in showFirstInterstitial.
     * Assigned in onCreate before the cache preload uses it.
     */
    private int guideTextRes;
    /**
     * True when the boost-first-notification preference was on during onCreate; it lets
     * loadInterstitialAd request an ad even for push or deep-link launches and picks the show
     * event name after the animation.
     */
    private boolean secondLaunch;
    private PrivacyPolicyDialog welcomeDialog;
    /**
     * Set only by the welcome dialog's confirm button and reported as the dialog's status when it
     * is dismissed.
     */
    private boolean agreedInWelcomeDialog = false;

    /**
     * Placement string picked in loadInterstitialAd; it stays empty until then and is sent as
     * ads_id in the ad events.
     */
    private String adsId = "";
    /**
     * Filled only by onAdLoaded; the animation listener shows it when it is non-null, available
     * and the app is in the foreground.
     */
    private ContextAd interstitialAd;
    private AdManagerProxy adLoader;
    /**
     * Created in onCreate and replaceable through setIntentRedirect; a non-null buildIntent result
     * suppresses the start ad when secondLaunch is false and is started after MainActivity.
     */
    private DeepLinkCallback intentRedirect;
    /**
     * Result of isFcmLaunch, computed in onCreate before loadInterstitialAd reads it.
     */
    private boolean fromPushNotification = false;

    private boolean isPrivacyChecked() {
        if (privacyCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Runs once in onCreate and on every checkbox change; it always gives the button the active
     * look and makes it clickable, whatever the checkbox state, so the privacy requirement is
     * enforced by the click handler in onCreate rather than by clickability.
     */
    private void updateStartButton() {
        startButton.setClickable(true);
        startButton.setElevation(ToolUtils.dpToPx(this, 3.0f));
        startButton.setBackgroundResource(R.drawable.bg_start_btn_shape); // bg_start_btn_shape
    }


    /**
     * Called after privacy is accepted; decides whether the legacy storage permission must be
     * requested before showFirstInterstitial. On API 30 and above it goes straight on;
     * StartupPopupManager.requestFileAccess acts only on those versions.
     */
    private void checkStoragePermission(final Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            showFirstInterstitial();
            return;
        }

        // Already granted: no dialog, continue directly.
        if (StoragePermissionUtils.isStoragePermissionGranted(context)) {
            Log.e("abc", "checkToGetStorgePermission: " + guideTextRes);
            showFirstInterstitial();

        } else {
            // Only onFailure continues to showFirstInterstitial. The other two callbacks just
            // record the outcome.
            PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(context);
            // Read and write storage are requested together, with request code 0 and the same
            // title, button and cancel labels for the rationale and the settings prompt; only the
            // description text differs.
            builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            builder.setRetries(0);
            builder.setNoFinish(false);
            builder.setRequestCode(0);
            builder.setRationaleMessages(context.getString(R.string.permission_requested),
                    context.getString(R.string.permission_float_btn),
                    context.getString(android.R.string.cancel),
                    context.getString(R.string.clean_permission_description),
                    0);
            builder.setSettingsMessages(context.getString(R.string.permission_requested),
                    context.getString(R.string.permission_float_btn),
                    context.getString(android.R.string.cancel),
                    context.getString(R.string.clean_permission_disable_description),
                    0);
            builder.setFlagsExact(0);
            builder.setCallback(new PermissionCallback() {
                @Override
                public void onPermissionsChecked(int requestCode, @NonNull List<String> permissionList, boolean allGranted) {
                    // The permission preference is marked right after logging, so once it reads as
                    // granted buyer_storageP_get is not logged again; installs that AppUseInfo
                    // reports as updated skip it.
                    if (!AppPrefs.isPermissionGranted(StartActivity.this) && !AppUseInfo.getInstance().hasUpdate(StartActivity.this)) {
                        StatsHelper.logEvent(StartActivity.this, "buyer_storageP_get");
                        AppPrefs.markPermissionGranted(StartActivity.this);
                    }
                    // The same fileaccess_firststart event is logged here with success true and
                    // from onPermissionsResult with success false.
                    StatsHelper.logEventWithParam(context, "fileaccess_firststart", "success", String.valueOf(true));
                }

                @Override
                public void onPermissionsResult(int requestCode, @NonNull List<String> permissionList, @NonNull List<String> deniedPermissions) {
                    StatsHelper.logEventWithParam(context, "fileaccess_firststart", "success", String.valueOf(false));
                }

                @Override
                public void onFailure(int requestCode) {
                    super.onFailure(requestCode);
                    showFirstInterstitial();
                }
            });
            builder.build().register();
        }
    }

    /**
     * Shared by the start button (box ticked) and the welcome dialog's confirm. Consent is written
     * first so the start_click log reports the updated state; the boost-first-notification
     * preference is then turned off, the same preference onCreate and loadInterstitialAd read to
     * choose the guide path.
     */
    private void acceptPrivacyAndStart() {
        agreePrivacyCollection();
        AppPreferences.setBoostFirstNotificationSwitch(this, false);
        // Reports agree unless agreePrivacyCollection left the flag unset, for example at privacy
        // level 2 or above after a recorded refusal.
        StatsHelper.logEventWithParam(this,
                "start_click",
                "privacy_grant",
                PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(this) ? "agree" : "disagree");

        checkStoragePermission(this);
    }

    /**
     * Joins four strings with single spaces and links the second (privacy) and fourth (terms); the
     * third stays plain. Span positions come from indexOf, so each link covers the first
     * occurrence of its string. Example: "By tapping", "Privacy", "and", "Terms" give "By tapping
     * Privacy and Terms ", with the privacy span on 11 to 18 and the terms span on 23 to 28.
     */
    private SpannableStringBuilder buildPrivacyText() {
        String text = getString(R.string.first_right_text1);
        String string2 = getString(R.string.about_rights_2);
        String string3 = getString(R.string.about_rights_3);
        String string4 = getString(R.string.about_rights_4);

        String newString = text + " " + string2 + " " + string3 + " " + string4 + " ";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(newString);
        int index2 = newString.indexOf(string2);
        int index4 = newString.indexOf(string4);
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onPrivacyClick(view);
                // The highlight colour is made transparent after a tap so the pressed link is not
                // left tinted.
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(
                            getResources().getColor(android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link blue and underlined instead of the default link colour.
                ds.setColor(getResources()
                        .getColor(R.color.about_text_color_blue));
                ds.setUnderlineText(true);
            }
        };
        // Exclusive bounds keep text inserted at either edge outside the span.
        strBuilder.setSpan(privacyClickSpan,
                index2,
                index2 + string2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same styling as the privacy span, but a tap opens the terms dialog.
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onTermsClick(view);
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(
                            getResources().getColor(android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources()
                        .getColor(R.color.about_text_color_blue));
                ds.setUnderlineText(true);
            }
        };
        strBuilder.setSpan(termsClickSpan,
                index4,
                index4 + string4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strBuilder;
    }

    /**
     * Chooses the placement from the boost-first-notification preference (on:
     * FM_GuidePage_2st_New, off: FM_StartPage_New), creates the AdManagerProxy with a listener
     * that logs each ad stage and opens the main screen when the ad closes, and calls show()
     * unless the skip rule below applies. The proxy's load() is called later, when the start
     * animation ends.
     */
    private void loadInterstitialAd(Context context) {
        final boolean isSecondOpen;
        isSecondOpen = AppPreferences.isBoostFirstNotificationOn(context);
        // Defaults to the guide placement; the else branch overrides it so placementId and adsId
        // always name the same placement.
        int placementId = R.string.FM_GuidePage_2st_New;
        if (isSecondOpen) {
            adsId = getString(R.string.FM_GuidePage_2st_New);
        } else{
            adsId = getString(R.string.FM_StartPage_New);
            placementId = R.string.FM_StartPage_New;
        }
        // Final copies for capture by the listener; adsCase feeds the case parameter, while ads_id
        // reads the adsId field directly.
        final String adsCase = adsId;
        final int adPlacementId = placementId;
        adLoader = new AdManagerProxy(this, getString(R.string.amber_ad_app_id), adsId, new ContextAdListener() {
            // One map shared by onError and onAdLoaded; it is cleared before each fill.
            HashMap<String, String> loadParams = new HashMap<>(4);

            @Override
            public void onAdClosed(ContextAd ad) {
                // show main page
                openMainAndFinish();
            }

            @Override
            public void onError(String s) {
                loadParams.clear();
                loadParams.put("loaded", String.valueOf(false));
                loadParams.put("case", adsCase);
                StatsHelper.logLocalEventWithMap(context, "ad_interstitial_loaded", loadParams);
            }

            @Override
            public void onAdShown(ContextAd contextAd) {
                // basic ad show statistic
                final String basicAdPlacement = StatsHelper.getPlacementName(adPlacementId);
                final String sAdShow = StatsHelper.getAdPlacementWithSuffix(adPlacementId, "_show");
                if (!TextUtils.isEmpty(basicAdPlacement)) {
                    final String lPlacement = basicAdPlacement + "_show";
                    HashMap<String, String> param = new HashMap<>();
                    param.put("ads_id", adsId);
                    StatsHelper.logEventWithMap(context, lPlacement, param);
                    StatsHelper.logEventWithMap(context, sAdShow, param);
                }

                StatsHelper.logLocalKeyValue(context, "ad_interstitial_show", "case", adsCase);
            }

            @Override
            public void onAdLoaded(ContextAd contextAd) {
                // basic ad loaded statistic
                interstitialAd = contextAd;
                // The loaded ad is kept in interstitialAd for the animation listener; the
                // statistics below follow the onAdShown pattern with the _loaded suffix.
                final String basicAdPlacement = StatsHelper.getPlacementName(adPlacementId);
                final String sAdLoaded = StatsHelper.getAdPlacementWithSuffix(adPlacementId, "_loaded");
                if (!TextUtils.isEmpty(basicAdPlacement)) {
                    final String lPlacement = basicAdPlacement + "_loaded";
                    HashMap<String, String> param = new HashMap<>();
                    param.put("ads_id", adsId);
                    StatsHelper.logEventWithMap(context, lPlacement, param);
                    StatsHelper.logEventWithMap(context, sAdLoaded, param);

                }

                // Logged locally with loaded true; onError logs the same event with loaded false.
                loadParams.clear();
                loadParams.put("loaded", String.valueOf(true));
                loadParams.put("case", adsCase);
                StatsHelper.logLocalEventWithMap(context, "ad_interstitial_loaded", loadParams);
            }

            @Override
            public void onAdClicked(ContextAd contextAd) {
                // Same two-event pattern with the _click suffix, plus a local click event carrying
                // the case.
                final String basicAdPlacement = StatsHelper.getPlacementName(adPlacementId);
                final String sAdCall = StatsHelper.getAdPlacementWithSuffix(adPlacementId, "_click");
                if (!TextUtils.isEmpty(basicAdPlacement)) {
                    final String lPlacement = basicAdPlacement + "_click";
                    HashMap<String, String> param = new HashMap<>();
                    param.put("ads_id", adsId);
                    StatsHelper.logEventWithMap(context, lPlacement, param);
                    StatsHelper.logEventWithMap(context, sAdCall, param);
                }
                StatsHelper.logLocalKeyValue(context, "ad_interstitial_click", "case", adsCase);
            }

            @Override
            public void onAdCompleted(ContextAd contextAd) {
                // ignore
            }
        });

        // The ad is skipped only for launches from a push message or with a redirect intent, and
        // only when secondLaunch is false. Example: a push launch with secondLaunch false gives
        // true && true, so neither show() nor the request events run; the same launch with
        // secondLaunch true gives false and the ad is requested.
        boolean hasRedirectIntent = this.intentRedirect != null && this.intentRedirect.buildIntent() != null;
        final boolean noNeedLoadAd = (fromPushNotification || hasRedirectIntent) && !secondLaunch;
        String needLoadString = "NeedLoadAd: " + (!noNeedLoadAd);
        if (!noNeedLoadAd) {
            String placeString = "app_splash_interstitial";
            // The ad info name separates normal splash requests from those made while the
            // boost-first-notification preference is on.
            if (AppPreferences.isBoostFirstNotificationOn(context)) {
                placeString = "first_open_2nd_interstitial";
            }
            adLoader.getAdInfo().setName(placeString);
            adLoader.show();

            // Request events follow the same base-plus-suffix pattern as the listener, with
            // _request.
            final String basicAdPlacement = StatsHelper.getPlacementName(adPlacementId);
            final String sAdRequest = StatsHelper.getAdPlacementWithSuffix(adPlacementId, "_request");
            if (!TextUtils.isEmpty(basicAdPlacement)) {
                final String lPlacement = basicAdPlacement + "_request";
                HashMap<String, String> param = new HashMap<>();
                param.put("ads_id", adsId);
                StatsHelper.logEventWithMap(context, lPlacement, param);
                StatsHelper.logEventWithMap(context, sAdRequest, param);
            }
        }
    }

    /**
     * Configures the one-shot start animation (repeat count 0, no looping) from a Lottie JSON
     * asset whose images come from the named assets folder. The listener turns the end of the
     * animation into the next step: show the interstitial if one loaded, otherwise open the main
     * screen.
     */
    private void setupStartAnimation() {
        startAnimView.setAnimation("start_output.json");
        startAnimView.setImageAssetsFolder("start_lottie_imgs/");
        startAnimView.setRepeatCount(0);
        startAnimView.loop(false);
        startAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The proxy is asked to load only now; the check right after depends on
                // interstitialAd, which only onAdLoaded sets.
                if (adLoader != null) {
                    adLoader.load();
                }

                // Showing needs the ad present, available and the app in the foreground; when
                // shown, the main screen opens later from onAdClosed, otherwise immediately. The
                // event name depends on secondLaunch.
                if (interstitialAd != null && interstitialAd.isAvailable() && ForegroundUtils.isAppForeground(StartActivity.this)) {
                    interstitialAd.show(StartActivity.this);
                    StatsHelper.logEventWithParam(StartActivity.this, "ad_interstitial_show_client", "ads_id", adsId);
                    StatsHelper.logEvent(StartActivity.this, secondLaunch ? "first_open_2nd_show_client" : "app_open_interstitial_show_client");
                } else {
                    openMainAndFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling follows the same show-or-open rule as the end, but does not ask the
                // proxy to load.
                super.onAnimationCancel(animation);
                // try show ad before open main page.
                if (interstitialAd != null && interstitialAd.isAvailable() && ForegroundUtils.isAppForeground(StartActivity.this)) {
                    interstitialAd.show(StartActivity.this);
                    StatsHelper.logEventWithParam(StartActivity.this, "ad_interstitial_show_client", "ads_id", adsId);
                    StatsHelper.logEvent(StartActivity.this, secondLaunch ? "first_open_2nd_show_client" : "app_open_interstitial_show_client");
                } else {
                    openMainAndFinish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Counts a launch page view each time the animation starts.
                StatsHelper.logDiscardedEvent(StartActivity.this, "launch_pv");
            }
        });
    }

    /**
     * Builds the dialog shown after repeated invalid start taps, passing the current language code
     * (for example "en"). Confirming ticks the checkbox, which also fires onCheckedChanged when
     * the state changes, then accepts privacy; every dismissal, confirmed or not, logs whether it
     * was confirmed.
     */
    private void setupWelcomeDialog() {
        Locale locale = getResources().getConfiguration().locale;
        String lines = locale.getLanguage();
        welcomeDialog = new PrivacyPolicyDialog(getContext(), this, lines);
        welcomeDialog.setCallback(new ConfirmListener() {
            @Override
            public void onClick() {
                agreedInWelcomeDialog = true;
                privacyCheckBox.setChecked(true);
                // Hidden here as well, since the checkbox listener fires only if the box was not
                // already ticked.
                arrowAnimView.setVisibility(View.INVISIBLE);
                firstStartTip.setVisibility(View.INVISIBLE);

                acceptPrivacyAndStart();
            }
        });
        welcomeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatsHelper.logEventWithParam(StartActivity.this,
                        "repeatstart_popup_show",
                        "status",
                        String.valueOf(agreedInWelcomeDialog));
            }
        });
    }

    /**
     * Replaces the handler created in onCreate; openMainAndFinish and the ad skip rule use
     * whichever is current.
     */
    @Override
    public void setIntentRedirect(DeepLinkCallback call) {
        intentRedirect = call;
    }

    /**
     * Wraps the base context before the activity resolves any resource, so strings and layouts use
     * the app's chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context ctx = LocaleUtils.wrapContext(newBase);
        super.attachBaseContext(ctx);

    }

    /**
     * Converts the theme colour and applies it natively where supported, otherwise through a tint
     * overlay; where supported, the light status bar flag switches status bar icons to dark. Runs
     * before setContentView in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBarStyle() {
        int color = SettingsActivity.getThemeColor(this);
        color = DensityUtils.toStatusBarColor(color);
        if (DensityUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(color);
        } else if (DensityUtils.supportsStatusBarTint()) {
            StatusBarTinter tintManager = new StatusBarTinter(this);
            tintManager.setTintColor(color);
            tintManager.setTintEnabled(true);
        }

        if (DensityUtils.supportsLightStatusBar()) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * EventBus subscriber, registered at the end of onCreate and unregistered in onDestroy; a
     * TextEvent with the exact text "close" hides the guide and plays the start animation, other
     * texts are ignored.
     */
    @Subscribe
    public void onAdCloseStartAnimEvent(TextEvent event) {
        if (event.getText().equals("close")) {
            showStartAnimation();
        }
    }

    /**
     * Unticking shows the tip again; ticking hides both the arrow and the tip. The button look is
     * refreshed either way.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateStartButton();
        if (!isChecked) {
            firstStartTip.setVisibility(View.VISIBLE);
        } else {
            arrowAnimView.setVisibility(View.INVISIBLE);
            firstStartTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Order matters: intentRedirect and fromPushNotification are set before loadInterstitialAd
     * reads them, secondLaunch and guideTextRes are set before the ad preloads, and the status bar
     * is styled before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep-link handler processes the launch intent before any view is set up.
        this.intentRedirect = new DeepLinkHandler(this);
        this.intentRedirect.fetchRemoteConfig();
        this.intentRedirect.handleDeepLink(getIntent());
        this.intentRedirect.trackAppOpen(getIntent());
        this.intentRedirect.applyLanguage();
        this.fromPushNotification = this.isFcmLaunch(getIntent());
        App.setAppStarted(true);
        // A saved language is applied only when LocaleUtils reports an override is needed.
        if (LocaleUtils.needsLocaleOverride(this)) {
            int languageId = LocaleUtils.getSavedLanguageId(this);
            LocaleUtils.setAppLanguage(this, languageId);
        }
        if (!AppPreferences.isFirstOpenGroup0(this) && !AppPreferences.isFirstOpenGroup1(this)) {
            AppPreferences.isFirstOpenGroup2(this);
        }
        applyStatusBarStyle();
        setContentView(R.layout.activity_start);
        AppUseInfo.getInstance().addOpenCount();

        startButton = (TextView) findViewById(R.id.startbtn);
        privacyText = (TextView) findViewById(R.id.startpage_pricary);
        startAnimView = (LottieAnimationView) findViewById(R.id.lottie_anim_view);
        firstGroupView = findViewById(R.id.firstGroup);

        // set default bg for start btn.
        startButton.setBackgroundResource(R.drawable.bg_start_btn_shape_unclickable);

        privacyCheckBox = (CheckBox) findViewById(R.id.start_checkbox1);
        firstStartTip = (TextView) findViewById(R.id.first_start_tip);
        arrowAnimView = (LottieAnimationView) findViewById(R.id.my_arrows);
        // Registered before the welcome dialog exists, so its setChecked call also updates the
        // button and tips.
        privacyCheckBox.setOnCheckedChangeListener(this);

        privacyText.setText(buildPrivacyText());
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        setupWelcomeDialog();

        // Without the tick, a tap only animates the arrow and counts the attempt. The stored count
        // is read before it is incremented, so the dialog appears from the third invalid tap on:
        // counts 0 and 1 show nothing, count 2 is greater than 1.
        startButton.setOnClickListener(view -> {
            if (isPrivacyChecked()) {
                acceptPrivacyAndStart();
            } else {
                arrowAnimView.setVisibility(View.VISIBLE);
                arrowAnimView.loop(true);
                arrowAnimView.playAnimation();
                int clickTime = AppPreferences.getCountForKey(this, "start_click_invalid");
                // show the welcome dialog after repeated invalid clicks.
                if (clickTime > 1) {
                    // The isShowing check keeps repeated taps from reopening a visible dialog.
                    if (welcomeDialog != null && !welcomeDialog.isShowing()) {
                        welcomeDialog.show();
                    }
                }
                AppPreferences.incrementKeyCount(this, "start_click_invalid");

                StatsHelper.logEvent(this, "start_click_invalid");
            }
        });

        updateStartButton();
        setupStartAnimation();
        // Set before the preload below and before showFirstInterstitial can run, since both key
        // the cache on it.
        guideTextRes = R.string.FM_GuidePage_1st_New;

        // Preference on: show the guide and preload the guide interstitial under guideTextRes;
        // off: play the start animation at once.
        if (AppPreferences.isBoostFirstNotificationOn(this)) {
            secondLaunch = true;
            firstGroupView.setVisibility(View.VISIBLE);

            AdCacheManager.getInstance().loadInterstitial(this, guideTextRes, false);
            FirstStartTracker.INSTANCE.onGuideShown();
        } else {
            showStartAnimation();
            FirstStartTracker.INSTANCE.onSplashShown();
        }
        // The last update time is attached only when positive; otherwise the plain event is
        // logged.
        long lastUpdateTimestamp = DeviceUtils.getLastUpdateTime(this);

        if (lastUpdateTimestamp > 0) {
            StatsHelper.logDiscardedKeyValue(this, "app_open", "last_update_timestamp", String.valueOf(lastUpdateTimestamp));
        } else {
            StatsHelper.logDiscardedEvent(this, "app_open");
        }

        // Runs after secondLaunch is decided, since the skip rule reads it.
        loadInterstitialAd(this);

        StatsHelper.logEventWithParam(this, "splash_pv", "first", String.valueOf(AppPreferences.isBoostFirstNotificationOn(this)));

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Preloads the home native ad using the application context rather than this activity.
        AdCacheManager.getInstance().loadNative(App.getInstance(), R.string.FM_HomePage_New, false, R.layout.ad_layout_home_native);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is consumed, so the launch screen cannot be left with the back key; other keys get
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from the privacy span; opens the privacy description dialog with this activity as
     * context and listener.
     */
    public void onPrivacyClick(View v) {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(StartActivity.this, this);
    }

    public void onTermsClick(View v) {
        PrivacyManager.getInstance().showDescOfTermsDialog(StartActivity.this, this);
    }

    @Override
    public void onWelcomeShown() {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onStartAnimProgress(int progress, int index) {

    }

    /**
     * At privacy level 2 or above, agreement is recorded only if no refusal was recorded before;
     * below 2 it is recorded unconditionally. Example: level 3 after a refusal leaves the stored
     * choice untouched.
     */
    private void agreePrivacyCollection() {
        final int level = PrivacyManager.getInstance().getPrivacyLevel(this);
        if (level >= 2) {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(this)) {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true);
            }
        } else {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true);
        }
    }

    /**
     * Hides the guide group and tip, then plays the animation whose listener decides between
     * interstitial and main screen.
     */
    private void showStartAnimation() {
        firstGroupView.setVisibility(View.GONE);
        firstStartTip.setVisibility(View.GONE);
        startAnimView.setVisibility(View.VISIBLE);
        startAnimView.playAnimation();
    }

    /**
     * Starts MainActivity as the root of a new task, clearing the old one, then launches the
     * redirect intent on top if it resolves. The intent is taken before resetDeepLink, which runs
     * whether or not it resolves. Any exception is printed and swallowed, so finish() is skipped
     * if an earlier start throws.
     */
    private void openMainAndFinish() {
        try {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);

            // hook redirect
            if (this.intentRedirect != null) {
                Intent intent = this.intentRedirect.buildIntent();
                this.intentRedirect.resetDeepLink();
                // resolveActivity keeps an intent no installed activity handles from being
                // started.
                if (intent != null && intent.resolveActivity(this.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A launch counts as from a push message only when the intent has the launcher category and
     * its extras contain google.message_id; a true result also logs dev_fcm_app_open.
     */
    private boolean isFcmLaunch(Intent intent) {
        if (intent != null && (intent.hasCategory(Intent.CATEGORY_LAUNCHER))) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.keySet() != null && extras.keySet().contains("google.message_id")) {
                StatsHelper.logEvent(StartActivity.this, "dev_fcm_app_open");
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes and reads the guide interstitial cached under guideTextRes. With an ad and the app
     * in the foreground it shows the ad and hides the guide; otherwise it falls back to the start
     * animation. When the cache map is null nothing happens and the guide stays visible.
     */
    private void showFirstInterstitial() {
        if (AdCacheManager.getInstance().interstitialAdsById != null) {
            AdCacheManager.getInstance().refreshInterstitial(guideTextRes);
            // The cached entry is cast to ContextAd and used through the AdPresenter type.
            AdPresenter adPresenter = (ContextAd) AdCacheManager.getInstance().interstitialAdsById.get(guideTextRes);

            if (adPresenter != null && ForegroundUtils.isAppForeground(this)) {
                adPresenter.show(this);
                firstGroupView.setVisibility(View.GONE);

                StatsHelper.logEventWithParam(this, "ad_interstitial_show_client", "ads_id", getString(guideTextRes));
                StatsHelper.logEvent(this, "first_open_1st_interstitial_show_client");
            } else {
                showStartAnimation();
            }
        }
    }
}
