/*
 * Shows a floating reminder pinned to the top of the screen for a freshly installed package, using
 * the PackageInfo passed in the launching intent under install_pkg_info. onCreate checks for that
 * extra, sets the shared App.isInstallReminderShowing flag, sizes the window, schedules an
 * automatic close after two minutes and wires the buttons. finish clears the flag and cancels the
 * pending close. The right button and the settings view each close the popup and open
 * NotifySplashActivity with different type codes. Both of those taps and the initial show are
 * reported through StatsHelper.
 */
package com.pririvo.install.otheractivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.list.PackageInfoUtils;
import com.pririvo.mvp.ui.activity.MobBaseActivity;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

import java.util.HashMap;

public class AppInstallActivity extends MobBaseActivity {
    private TextView leftActionView;
    private TextView rightActionView;
    private TextView reminderView;
    private View settingView;
    private PackageInfo packageInfo;
    /**
     * The Handler is bound to the thread that constructs the activity. finishRunnable is posted to
     * it in onCreate and removed again in finish.
     */
    private Handler handler = new Handler();
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    private void setupWindow() {
        // 获取屏幕尺寸参数
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 获取到当前Activity的Window参数，并修改其位置和宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        // The window is narrower than the screen by dpToPx(18) pixels. For example, if that
        // returns 54 px, as at density 3, a 1080 px wide screen gives a 1026 px wide window.
        params.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(18);

        // 应用参数
        getWindow().setAttributes(params);

        // 窗口外的触摸事件交给后面的窗口处理
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
    }

    private void initViews() {
        leftActionView = findViewById(R.id.tv_install_leftactioin);
        rightActionView = findViewById(R.id.tv_install_rightaction);
        reminderView = findViewById(R.id.tv_install_reminder);
        settingView = findViewById(R.id.install_setting);
        // The popup is finished before the settings screen is launched, so the flag reset in
        // finish happens on this path too.
        settingView.setOnClickListener(v -> {
            finish();
            openSettings();
        });
        // packageInfo is non-null here because onCreate returns before calling initViews when the
        // extra is missing.
        String formatStr = getString(R.string.app_install_desc, PackageInfoUtils.getAppLabel(packageInfo));
        reminderView.setText(formatStr);

        leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Hands type 5 and the same PackageInfo on to NotifySplashActivity and starts it
                // with FLAG_ACTIVITY_NEW_TASK. The popup itself was already finished just above.
                Intent intent = new Intent(AppInstallActivity.this, NotifySplashActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("come_from", "pop_from_install");
                intent.putExtra("install_pkg_info", packageInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("from", "install");
                StatsHelper.logEventWithMap(App.getContext(), "popup_click", paramsMap);
                StatsHelper.logEvent(App.getContext(), "install_click");
            }
        });
    }

    /**
     * Unlike the right button, this passes type 7 and from=notice instead of the package info, and
     * logs its click event before starting the activity.
     */
    private void openSettings() {
        StatsHelper.logDiscardedKeyValue(this, "popup_setting_click", "from", "install");
        Intent intent = new Intent(this, NotifySplashActivity.class);
        intent.putExtra("type", 7);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("come_from", "pop_from_install");
        intent.putExtra("from", "notice");
        startActivity(intent);
    }

    @Override
    public void finish() {
        // The flag is reset in this override, so every exit path clears it: both buttons, the
        // settings view, the two-minute timeout and the missing-extra case in onCreate.
        App.isInstallReminderShowing = false;
        super.finish();
        // Removing the pending runnable stops the timeout from calling finish again after a
        // user-driven close.
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageInfo = getIntent().getParcelableExtra("install_pkg_info");
        // Without the install extra there is nothing to describe, so the activity finishes before
        // inflating a layout or setting the showing flag.
        if (packageInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_install_reminder);
        App.isInstallReminderShowing = true;
        setupWindow();
        // 2 * 60 * 1000 = 120000 ms, so an untouched popup closes itself after two minutes through
        // finishRunnable.
        handler.postDelayed(finishRunnable, 2 * 60 * 1000);
        initViews();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from", "install");
        StatsHelper.logEventWithMap(this, "popup_show", paramsMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on API levels above 28, notification id 108 is cancelled. This runs every time the
        // popup resumes, not just once.
        if (Build.VERSION.SDK_INT > 28) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.cancel(108);
        }
    }

}
