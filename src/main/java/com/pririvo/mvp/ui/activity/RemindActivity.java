/*
 * Shows a small reminder popup at the top of the screen for one of several reminder types (0 to
 * 8), which are read from the "reminder_type" intent extra. onCreate sizes the window, logs the
 * popup_show event, and calls setupReminder. setupReminder fills in the title, button, image and
 * click handler for the type, then bindDescription may replace the title with a formatted message
 * that has a highlighted part. Tapping the button logs analytics and hands off to
 * NotifySplashActivity through openSplash or openSplashWithFrom, and both of these finish the
 * popup. The popup also closes through the close button, after two minutes, or at once for type
 * -1, and every exit goes through finish, which clears App.remindWindowShowing.
 */
package com.pririvo.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.mvp.ui.hiboard.progress.NetworkUtils;
import com.pririvo.mvp.ui.hiboard.progress.ToastUtils;
import com.pririvo.prefs.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

public class RemindActivity extends MobBaseActivity {

    /**
     * Bound to the thread that creates the activity; it runs the two-minute auto-close.
     */
    private Handler handler = new Handler();
    /**
     * Set only when the auto-close is posted, so finish can tell whether a callback may still be
     * pending.
     */
    private WeakReference<Handler> weakHandler;
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
    private ImageView closeButton;
    private TextView titleText;
    private ImageView reminderImage;
    private TextView reminderButton;

    private void applyWindowLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        Window window = getWindow();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        // The window is 18 dp narrower than the screen and only as tall as its content.
        lp.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(18);
        window.setLayout(lp.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows behind it, so the
        // popup does not block the app underneath.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    private void bindDescription(int reminderType) {
        String template = null;
        String highlight = null;
        // Every highlight in this method uses the same red.
        String color = "#E85454";
        switch (reminderType) {
            case 0:
                // Type 0 gets a highlight only for a comfortable temperature; otherwise highlight
                // stays null and the early return below keeps the title from setupReminder.
                float temperature = DeviceUtils.getCpuTemperature();
                if (DeviceUtils.isComfortableTemperature(temperature)) {
                    highlight = AppPreferences.formatTemperature(this, temperature);
                    template = getString(R.string.finishpage_cpu_des);
                } else {
                    template = getString(R.string.finishpage_cpu_zero_des);
                }
                break;
            case 2:
                int percent = DeviceUtils.getUsedMemoryPercent(this);
                // For example, 42 becomes the highlight "42%". Any value under 10 leaves highlight
                // null, so the title is not replaced.
                if (percent >= 10) {
                    try {
                        highlight = String.format(Locale.getDefault(), "%d", percent) + "%";
                    } catch (Exception e) {
                        highlight = percent + "%";
                    }
                    template = getString(R.string.finishpage_boost_des);
                } else {
                    template = getString(R.string.boost_zero_des);
                }
                break;
            case 7:
                // Elapsed seconds since the security time, or since the active-day time when the
                // security time is 0, are divided by TimingConfig.longInterval with integer
                // division. For example, 2.5 intervals become 2, and anything under one interval
                // becomes 0.
                int days = (int) (AppPreferences.getSecurityTime(this) == 0 ? (System.currentTimeMillis() / 1000 - AppPreferences.getActiveDayTime(this)) / TimingConfig.longInterval : (System.currentTimeMillis() / 1000 - AppPreferences.getSecurityTime(this)) / TimingConfig.longInterval);
                // A result of 0 or less is raised to 1, so the text never shows zero or a negative
                // count.
                if (days <= 0) {
                    days = 1;
                }
                String tipCount = null;
                // A count of exactly 1 takes the tip3 suffix, and any larger count takes tip2.
                if (days == 1) {
                    tipCount = days + getString(R.string.mine_clean_day_tip3);
                } else {
                    tipCount = days + getString(R.string.mine_clean_day_tip2);
                }
                highlight = tipCount;
                template = getString(R.string.finishpage_security_des);
                break;
        }

        // Types 1, 3 to 6, 8 and unknown types never set both values, so they keep the title set
        // in setupReminder.
        if (TextUtils.isEmpty(template) || TextUtils.isEmpty(highlight)) {
            return;
        }

        try {
            // The template gets the highlight as its argument, and then only that substring is
            // coloured inside the final message.
            String message = String.format(template, highlight);
            DeviceUtils.highlightText(titleText, message, highlight, color);
        } catch (UnknownFormatConversionException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupReminder(final int reminderType) {
        closeButton = findViewById(R.id.reminder_close);
        // Closing goes through finish, which also cancels the auto-close callback.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.reminder_text);
        reminderImage = findViewById(R.id.reminder_image);
        reminderButton = findViewById(R.id.reminder_button);

        // Both maps are shared by whichever single click handler this type installs, and each
        // click puts the same "from" key again before logging.
        final HashMap<String, String> mapClick = new HashMap<>();
        final HashMap<String, String> mapPopupClick = new HashMap<>();
        switch (reminderType) {
            case 0: {
                titleText.setText(R.string.reminder_text_cpu);
                reminderButton.setText(R.string.reminder_button_cpu);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "cooler_click", mapClick);
                        mapPopupClick.put("from", "cpu");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"notice_cpucooler_click");
                        // Types 0 to 4 use openSplashWithFrom with type 1 and a feature name,
                        // while types 5 to 8 use openSplash with type 2 or 3.
                        openSplashWithFrom(1, "cpu_cooler", "pop_from_cpu");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_cooler);
                // The cd-time setter for each type is called when the popup is shown, not when it
                // is tapped.
                AppPreferences.setCpuCdTime(this);
                StatsHelper.logDiscardedEvent(this,"notice_cpucooler_show");
            }
            break;

            case 1: {
                titleText.setText(getString(R.string.boost_notify_tip));

                reminderButton.setText(R.string.reminder_button_boost_1);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "boost_click", mapClick);
                        mapPopupClick.put("from", "boost_1d");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"notice_boost_click");
                        openSplashWithFrom(1, "phone_boost", "pop_from_boost");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_boost);
                AppPreferences.setBoostCd2Time(this);
                StatsHelper.logDiscardedEvent(this,"notice_boost_show");
            }
            break;

            case 2: {
                titleText.setText(R.string.reminder_text_boost_2);
                reminderButton.setText(R.string.reminder_button_boost_2);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "boost_click", mapClick);
                        mapPopupClick.put("from", "boost_3h");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"notice_boost_click");
                        openSplashWithFrom(1, "phone_boost", "pop_from_boost");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_boost);
                AppPreferences.setBoostCdTime(this);
                StatsHelper.logDiscardedEvent(this,"notice_boost_show");
            }
            break;

            case 3: {
                titleText.setText(R.string.reminder_text_battery_1);
                reminderButton.setText(R.string.reminder_button_battery);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "saver_click", mapClick);
                        mapPopupClick.put("from", "saver");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        openSplashWithFrom(1, "battery_saver", "pop_from_saver");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_saver);
                AppPreferences.setBatteryCdTime(this);
                StatsHelper.logDiscardedEvent(this,"notice_saver_show");
            }
            break;

            case 4: {
                titleText.setText(R.string.reminder_text_battery_2);
                reminderButton.setText(R.string.reminder_button_battery);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "saver_click", mapClick);
                        mapPopupClick.put("from", "saver");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"notice_saver_click");
                        openSplashWithFrom(1, "battery_saver", "pop_from_saver");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_saver);
                AppPreferences.setBatteryCdTime(this);
                StatsHelper.logDiscardedEvent(this,"notice_saver_show");
            }
            break;

            case 5: {
                titleText.setText(R.string.reminder_text_clean_1);
                reminderButton.setText(R.string.reminder_button_clean);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "clean_click", mapClick);
                        mapPopupClick.put("from", "clean");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"pop_from_clean");
                        openSplash(2, "pop_from_clean");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_clean);
                AppPreferences.setCleanCdTime1(this);
                StatsHelper.logDiscardedEvent(this,"notice_cleanjunk_show");
            }
            break;

            case 6: {
                // Same day count as type 7 in bindDescription, but counted from the clean time and
                // used directly in this title, since bindDescription does nothing for type 6.
                int days = (int) (AppPreferences.getCleanTime(this) == 0 ? (System.currentTimeMillis() / 1000 - AppPreferences.getActiveDayTime(this)) / TimingConfig.longInterval : (System.currentTimeMillis() / 1000 - AppPreferences.getCleanTime(this)) / TimingConfig.longInterval);
                if (days <= 0) {
                    days = 1;
                }

                String tipCount = null;
                if (days == 1) {
                    tipCount = days + getString(R.string.mine_clean_day_tip3);
                } else {
                    tipCount = days + getString(R.string.mine_clean_day_tip2);
                }
                String info = getString(R.string.reminder_text_clean_2);
                titleText.setText(String.format(info, tipCount));
                reminderButton.setText(R.string.reminder_button_clean);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "clean_click", mapClick);
                        mapPopupClick.put("from", "clean");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"pop_from_clean");
                        openSplash(2, "pop_from_clean");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_clean);
                AppPreferences.setCleanCdTime2(this);
                StatsHelper.logDiscardedEvent(this,"notice_cleanjunk_show");
            }
            break;

            case 7: {
                titleText.setText(R.string.reminder_text_security);
                reminderButton.setText(R.string.reminder_button_security);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mapClick.put("from", "notice");
                        StatsHelper.logEventWithMap(RemindActivity.this, "security_click", mapClick);
                        mapPopupClick.put("from", "security");
                        StatsHelper.logEventWithMap(RemindActivity.this, "popup_click", mapPopupClick);
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"pop_from_security");
                        // When offline, a toast is shown and the popup stays open; it does not
                        // finish.
                        if (NetworkUtils.isNetworkAvailable(RemindActivity.this)) {
                            openSplash(3, "pop_from_security");
                        } else {
                            ToastUtils.showShortMessage("no netWork");
                        }
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_security);
                AppPreferences.setSecurityCdTime(this);
                StatsHelper.logDiscardedEvent(this,"notice_security_show");
            }
            break;

            // Type 8 logs its own show event here, because logPopupShow has no case for it.
            case 8: {
                titleText.setText(getString(R.string.uninstall_app_remind_app_txt));
                reminderButton.setText(R.string.reminder_button_clean);
                reminderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSplash(2, "notice");
                        StatsHelper.logDiscardedEvent(RemindActivity.this,"notice_uninstall_click");
                    }
                });
                reminderImage.setImageResource(R.drawable.boost_ic_exit_clean);
                StatsHelper.logDiscardedEvent(this,"notice_uninstall_show");
            }
            break;
        }
        bindDescription(reminderType);
    }

    private void logPopupShow(int type) {
        String from = "";
        switch (type) {
            case 0: {
                from = "cpu";
            }
            break;

            case 1: {
                from = "boost_1d";
            }
            break;

            case 2: {
                from = "boost_3h";
            }
            break;

            case 3:
            case 4: {
                from = "saver";
            }
            break;

            case 5:
            case 6: {
                from = "clean";
            }
            break;

            case 7: {
                from = "security";
            }
            break;
        }

        // Types 8, -1 and any other unlisted type leave from empty, so popup_show is not logged
        // for them.
        if (!TextUtils.isEmpty(from)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", from);
            StatsHelper.logEventWithMap(this, "popup_show", map);
        }
    }

    private void openSplash(int type, String comeFrom) {
        FcmTopicManager.subscribeNoticeTapTopic(this);
        Intent intent = new Intent(this, NotifySplashActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("come_from", comeFrom);
        // Only this path adds come_start_time; openSplashWithFrom adds a "FROM" extra instead.
        intent.putExtra("come_start_time", System.currentTimeMillis());
        // FLAG_ACTIVITY_NEW_TASK is set on the splash intent before it starts, and the popup
        // finishes right after.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void openSplashWithFrom(int type, String strFrom, String comeFrom) {
        FcmTopicManager.subscribeNoticeTapTopic(this);
        Intent intent = new Intent(this, NotifySplashActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("FROM", strFrom);
        intent.putExtra("come_from", comeFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the base class, so the default back handling does not
        // start here; the popup closes through its buttons or the timeout instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit path runs through here, including close, a button tap, the timeout and type
        // -1, so the showing flag is always cleared on finish.
        App.remindWindowShowing = false;
        if (null != weakHandler) {
            Handler h = weakHandler.get();
            if (null != h) {
                // Removing the pending runnable stops the delayed finish from running again after
                // the popup has already closed.
                h.removeCallbacks(finishRunnable);
            }
        }
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 29 and later, the notification with id 101 is cancelled when the popup opens.
        if (android.os.Build.VERSION.SDK_INT > 28) {
            NotificationManagerCompat.from(this).cancel(101);
        }
        setContentView(R.layout.activity_remind_window);
        // The flag is set before the type is checked, so even a type -1 launch sets it briefly
        // until finish clears it.
        App.remindWindowShowing = true;
        applyWindowLayout();
        // TimingConfig.testMode stays true for as long as this activity lives, and onDestroy sets
        // it back to false.
        TimingConfig.testMode = true;

        int reminderType = getIntent().getIntExtra("reminder_type", -1);
        logPopupShow(reminderType);
        // setupReminder runs even for -1; with no matching case it changes no view text and only
        // looks up views, and the finish below closes the popup.
        setupReminder(reminderType);

        if (reminderType == -1) {
            finish();
        } else {
            // Close the reminder automatically after two minutes
            weakHandler = new WeakReference<>(handler);
            // The delay is 2 × 60 × 1000 = 120000 ms; finish removes this callback if the popup
            // closes sooner.
            handler.postDelayed(finishRunnable, 2 * 60 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        TimingConfig.testMode = false;
        super.onDestroy();
    }
}
