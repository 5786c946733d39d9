/*
 * Shows a small dialog-style screen pinned to the bottom of the display: a message containing the
 * app name, and a hand image that slides sideways while a switch flips from off to on. onCreate
 * sizes the window, fills the texts and builds the animation. It then starts a background
 * single-thread timer that posts an animation restart to the main-thread handler every 2.5
 * seconds, and queues a finish after 8 seconds. The screen closes on a tap on the close area, on
 * that timeout, or when a DismissEvent arrives. onDestroy undoes the EventBus registration, the
 * timer and the pending finish.
 */
package com.pririvo.locker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.TextUtilsCompat;

import com.renrafen.lib.tools.AppUtil;
import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuideDialogActivity extends AppCompatActivity {
    private ImageView handImage;
    private TranslateAnimation handAnimation;
    private TextView messageText;
    private RelativeLayout closeLayout;
    private SwitchCompat lockerSwitch;

    /**
     * Only decides when to restart the animation; the animation itself always runs on the main
     * thread through handler.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * posted work may touch views.
     */
    Handler handler = new Handler();

    // Shows the dialog at the bottom of the screen, slightly narrower than the screen
    private void configureWindow() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        // Width is the screen width minus 18dp, e.g. 1080px at density 3 gives 1080 - 54 = 1026px,
        // leaving about a 9dp gap on each side.
        p.width = AppUtil.getScreenWidth(this) - ToolUtils.dpToPx(this, 18f);
        getWindow().setLayout(p.width,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(p);
        // FLAG_NOT_TOUCH_MODAL lets touches outside this small window reach whatever lies behind
        // it instead of being swallowed by the dialog.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    private TextView turnLockerText;

    /**
     * Kept as one instance so onDestroy can remove exactly the callback queued for the auto-close.
     */
    private Runnable finishRunnable = () -> finish();

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onEvent would never receive
        // DismissEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_dialog);
        lockerSwitch = findViewById(R.id.switch_locker);
        closeLayout = findViewById(R.id.close_layout);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getIntent().getStringExtra("from");
        configureWindow();
        messageText = findViewById(R.id.id_dialog_msg);
        String format = getResources().getString(R.string.find_app_to_give_permission);

        // If the resource text does not accept the app name as an argument, the exception is
        // swallowed and the unformatted text is shown.
        try {
            format = String.format(format, AppUtil.getAppName(this));
        } catch (Exception e) {
        }
        messageText.setText(format);

        handImage = (ImageView) findViewById(R.id.id_hand_image);
        turnLockerText = (TextView) findViewById(R.id.text_turn_locker);
        turnLockerText.setText(AppUtil.getAppName(this));
        // The hand moves 20dp toward the end of the line: to the right in left-to-right locales,
        // to the left in right-to-left ones.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int translate = isRtl ? ToolUtils.dpToPx(this, -20f) : ToolUtils.dpToPx(this, 20f);
        handAnimation = new TranslateAnimation(0, translate, 0, 0);
        handAnimation.setDuration(800);
        // fillAfter holds the hand at its end position until the next start snaps it back to 0.
        handAnimation.setFillAfter(true);
        // Unchecking at the start and checking at the end replays "turning the switch on" once per
        // slide.
        handAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lockerSwitch.setChecked(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lockerSwitch.setChecked(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run is immediate, then one every 2500ms; the 800ms slide leaves about 1.7s at
        // rest between cycles.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy nulls handAnimation, and a restart already posted to the
                        // handler can still run afterwards; this check skips it.
                        if (handImage != null && handAnimation != null) {
                            handImage.startAnimation(handAnimation);
                        }
                    }
                });
            }


        }, 0, 2500, TimeUnit.MILLISECONDS);

        // The timeout allows restarts at 0, 2.5, 5 and 7.5 seconds, so about four cycles before
        // the screen closes.
        handler.postDelayed(finishRunnable, 8000);

        initGuide();
    }

    private void initGuide() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (scheduler != null) {
            // shutdown stops further scheduled runs, but a message already posted to handler may
            // still execute, hence the null check above.
            scheduler.shutdown();
        }
        if (handImage != null) {
            handImage.clearAnimation();
            handAnimation = null;
        }
        if (handler != null) {
            // Drops the queued auto-close so finish is not called again on a destroyed activity.
            handler.removeCallbacks(finishRunnable);
        }
    }

    @Subscribe
    public void onEvent(DismissEvent event) {
        finish();
    }
}
