/*
 * Settings screen for hidden files, recent media, language, notifications, widget and temperature
 * unit. initViews wires each row and switch to this fragment's onClick and onCheckedChanged, which
 * log clicks, save preferences through SettingsActivity and AppPreferences, and open other
 * screens. The language list is parsed from an XML resource on a background thread and published
 * to the languages field on the main thread, where onClick later reads it. On first display with
 * recent media off, a finger animation toggles the recent-media switch a few times to show how it
 * works.
 */
package com.ixvoro.filemaster.setting;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.tools.ToolUtils;
import com.ixvoro.filemaster.AboutActivity;
import com.pririvo.App;
import com.ixvoro.filemaster.ui.BadgeImageView;
import com.ixvoro.filemaster.widget.WidgetFunctionActivity;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LanguageDialog;
import com.pririvo.language.LanguageItem;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.NotificationSettingActivity;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.kyleduo.switchbutton.SwitchButton;
import com.root.clean.boost.explorer.filemanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingFragment extends Fragment implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private SwitchButton fileHiddenSwitch;
    private SwitchButton recentSwitch;
    /**
     * Set to the host activity in onCreateView; loadLanguages and the preference calls read it.
     */
    private Context context;
    private ConstraintLayout temperatureLayout;
    private TranslateAnimation fingerAnimation;
    /**
     * Number of finished finger slides; playFingerHint switches to the fade when it reaches 4.
     */
    private int hintCount;
    private ObjectAnimator fadeAnimator;
    private ImageView fingerImage;
    /**
     * Only changed on the main thread and only while empty, so overlapping loads cannot add
     * entries twice.
     */
    private List<LanguageItem> languages = new ArrayList<>();
    private BadgeImageView widgetBadge;
    /**
     * Current temperature unit, read from AppPreferences in initViews and flipped by the unit
     * icon.
     */
    private boolean celsius;
    private ImageView tempUnitImage;

    private void loadLanguages() {
        // Parses R.xml.app_language on an AsyncTask executor thread. If context is still null it
        // returns without loading; a language tap with an empty list calls this again. Any
        // exception is printed and leaves languages unchanged.
        AsyncTask.execute(() -> {
            try {
                Context context = this.context;
                if (context == null) {
                    return;
                }
                int typedValue;
                List<LanguageItem> loaded = new ArrayList<>();
                XmlResourceParser xml =
                        context.getResources().getXml(R.xml.app_language);
                AttributeSet attributeSet = Xml.asAttributeSet(xml);
                // Depth before the first next() call; the loop stops at an END_TAG back at this
                // depth or at END_DOCUMENT, so only this document's elements are read.
                int parentDepth = xml.getDepth();
                while (true) {
                    int type = xml.next();
                    if (type == XmlResourceParser.END_TAG && xml.getDepth() <= parentDepth
                            || type == XmlResourceParser.END_DOCUMENT) {
                        break;
                    }
                    if (type == XmlResourceParser.START_TAG && "language".equals(xml.getName())) {
                        // In the Language styleable, index 0 holds the id (default 1) and index 1
                        // the display name.
                        TypedArray a =
                                getActivity().obtainStyledAttributes(attributeSet, com.pririvo.R.styleable.Language);
                        // The ids below are dropped only when DeviceUtils reports the app was not
                        // installed after release; otherwise every language entry is kept.
                        if (!DeviceUtils.isInstalledAfterRelease(context)) {
                            typedValue = a.getInt(0, 1);
                            // These language ids are skipped
                            switch (typedValue) {
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                    // Recycled here because continue skips the recycle at the end
                                    // of the block.
                                    a.recycle();
                                    continue;
                            }
                        }
                        LanguageItem languageItem = new LanguageItem();
                        languageItem.setName(a.getString(1));
                        languageItem.setLanguageId(a.getInt(0, 1));
                        loaded.add(languageItem);
                        a.recycle();
                    }
                }
                // The isEmpty check on the main thread lets the first finished load fill the list;
                // a later overlapping load is ignored.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (languages.isEmpty()) {
                        languages.addAll(loaded);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(LocaleUtils.wrapContext(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLanguages();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View rootView = inflater.inflate(R.layout.settings_fragment_b, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View root) {
        // Read before updateTempUnitIcon runs further down, which picks the icon from it.
        celsius = AppPreferences.isTempUnitC(context);

        fileHiddenSwitch = root.findViewById(R.id.show_hide_switch);
        recentSwitch = root.findViewById(R.id.show_recent_switch);
        temperatureLayout = root.findViewById(R.id.ll_temperature_unit);

        // Each switch gets both listeners: a click only logs, while a checked change saves the
        // value and sends the analytics event.
        fileHiddenSwitch.setOnClickListener(this);
        fileHiddenSwitch.setOnCheckedChangeListener(this);
        recentSwitch.setOnClickListener(this);
        recentSwitch.setOnCheckedChangeListener(this);
        root.findViewById(R.id.ll_about).setOnClickListener(this);
        root.findViewById(R.id.ll_notific_reminder).setOnClickListener(this);
        root.findViewById(R.id.ll_language).setOnClickListener(this);
        ConstraintLayout widget = root.findViewById(R.id.ll_widget);

        // The checked-change listeners are already attached, so restoring a value that differs
        // from the layout default also runs onCheckedChanged.
        fileHiddenSwitch.setChecked(SettingsActivity.isShowHiddenFiles(context));
        recentSwitch.setChecked(SettingsActivity.isShowRecentMedia());
        tempUnitImage = root.findViewById(R.id.img_temp_unit);
        updateTempUnitIcon();
        tempUnitImage.setOnClickListener(this);
        widget.setOnClickListener(this);

        widgetBadge = root.findViewById(R.id.settings_widget_badge);
        // The badge shows while the "new_function_widget_item" tip flag is set; onClick clears it
        // on the first widget tap.
        widgetBadge.setBadgeVisible(AppPreferences.hasNewFunctionTip(context, "new_function_widget_item"));

        showFingerHint(root);

        // The temperature row is hidden when isVersionEligible returns true; the icon's click
        // listener stays attached.
        if (DeviceUtils.isVersionEligible(context)) {
            temperatureLayout.setVisibility(View.GONE);
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(App.getInstance(), NotificationSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("from", "setting");

        startActivity(intent);
    }

    private void showFingerHint(View rootView) {
        fingerImage = rootView.findViewById(R.id.iv_finger);
        // Plays only when the guide flag is set and recent media is off, and the flag is cleared
        // first, so the hint runs at most once each time the flag is set.
        if (SettingsActivity.isShowRecentGuide() && !SettingsActivity.isShowRecentMedia()) {
            SettingsActivity.setShowRecentGuide(false);

            int offset;
            // Layout direction 1 is right-to-left, so there the finger slides 17 dp to the left,
            // elsewhere 17 dp to the right.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                offset = ToolUtils.dpToPx(context, -17.0f);
            } else {
                offset = ToolUtils.dpToPx(context, 17.0f);
            }

            fadeAnimator = ObjectAnimator.ofFloat(fingerImage, "alpha", 1f, 0f).setDuration(400);

            // Horizontal slide of 500 ms; fillAfter keeps the finger at its end position until the
            // next slide starts.
            fingerAnimation = new TranslateAnimation(0, offset, 0, 0);
            fingerAnimation.setDuration(500);
            fingerAnimation.setFillAfter(true);
            // The switch stays unfocusable while the demo toggles it; the fade's end listener
            // makes it focusable again.
            recentSwitch.setFocusable(false);
            fingerAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 200 ms into each slide the switch is turned on so the finger seems to push
                    // it; playFingerHint turns it off again before the next slide.
                    recentSwitch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each programmatic setChecked also runs onCheckedChanged, so the demo
                            // writes the recent-media setting and sends events, ending with it
                            // off.
                            recentSwitch.setChecked(true);
                        }
                    }, 200L);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Slides start with hintCount 0, 1, 2 and 3; when the fourth ends, hintCount
                    // becomes 4 and playFingerHint runs the fade instead of another slide.
                    if (hintCount < 4) {
                        hintCount++;
                        playFingerHint();
                    } else {
                        recentSwitch.setFocusable(true);
                        recentSwitch.setChecked(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            playFingerHint();
        }
    }

    /**
     * At hintCount 4 it starts the 400 ms fade; otherwise, 800 ms later, it sets the switch off,
     * shows the finger and starts another slide.
     */
    private void playFingerHint() {
        if (hintCount == 4) {
            fadeAnimator.start();
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Leaves the switch off and focusable and hides the finger, which ends the
                    // demo.
                    recentSwitch.setChecked(false);
                    recentSwitch.setFocusable(true);
                    fingerImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            recentSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recentSwitch.setChecked(false);
                    fingerImage.setVisibility(View.VISIBLE);
                    fingerImage.startAnimation(fingerAnimation);
                }
            }, 800L);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two switches are handled; the event value is "open" or "close" by the new
        // state.
        final int id = buttonView.getId();
        if (id == R.id.show_hide_switch) {
            FirebaseEvent.getInstance().sendEvent("settings_hidden_file", isChecked ? "open" : "close");
            SettingsActivity.setShowHiddenFiles(isChecked);
        }
        else if (id == R.id.show_recent_switch) {
            FirebaseEvent.getInstance().sendEvent("settings_recent_media", isChecked ? "open" : "close");
            SettingsActivity.setShowRecentMedia(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.show_hide_switch) {
            SettingsActivity.logClick("fileHidden");
        }
        else if (id == R.id.show_recent_switch) {
            SettingsActivity.logClick("recentMedia");
        }
        else if (id == R.id.ll_notific_reminder) {
            SettingsActivity.logClick("pref_remind");
            openNotificationSettings();
        }
        else if (id == R.id.ll_language) {
            SettingsActivity.logClick("pref_language");
            // With an empty list the tap only starts a load and no dialog opens; a later tap shows
            // it once the list is filled.
            if (languages != null && languages.size() > 0) {
                new LanguageDialog(languages, getActivity()).show();
            } else {
                loadLanguages();
            }
        }
        else if (id == R.id.ll_about) {
            SettingsActivity.logClick("pref_about");
            startActivity(new Intent(getActivity(), AboutActivity.class));
        }
        else if (id == R.id.ll_widget) {
            // The badge and its preference flag are cleared on the first tap only; later taps just
            // open the widget screen.
            if (widgetBadge.isBadgeVisible()) {
                widgetBadge.setBadgeVisible(false);
                AppPreferences.setNewFunctionTip(context, "new_function_widget_item", false);
            }
            WidgetFunctionActivity.start(context, "setting");
        }
        else if (id == R.id.img_temp_unit) {
            // Flips the unit, updates the icon, saves the new value, then sends
            // NotificationUiService the "update" command after it is stored.
            celsius = !celsius;
            updateTempUnitIcon();
            AppPreferences.setTempUnitC(context, celsius);
            NotificationUiService.requestCommand(context, "update");
        }
    }

    private void updateTempUnitIcon() {
        // true shows the Celsius icon and false the Fahrenheit one.
        if (celsius) {
            tempUnitImage.setImageResource(R.drawable.temperature_unit_c);
        } else {
            tempUnitImage.setImageResource(R.drawable.temperature_unit_f);
        }
    }
}
