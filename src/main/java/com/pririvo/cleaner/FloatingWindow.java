/*
 * Full-height window added straight through WindowManager during a cleaning run. It is built once
 * from float_clean_layout with a looping Lottie scan animation. setShowing adds or removes the
 * root view only when the requested state differs; each show refreshes the title from CleanManager
 * and logs a scan-start stat. showIcon and updateTitle post their view changes through View.post,
 * so the changes run on the UI thread. reset and stopLoading show and hide the loading text.
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.ui.LoadPointTextView;

import java.text.DecimalFormat;

public class FloatingWindow {
    private boolean isShowing;
    private Context context;
    private ImageView backImg;
    private ImageView cleaningImg;
    private WindowManager.LayoutParams layoutParams;
    private LoadPointTextView loadingText;
    private LottieAnimationView scanAnimView;
    private View rootView;
    /**
     * Counts icons shown since the last reset; it is only incremented inside runnables posted by
     * showIcon.
     */
    private int animCount = 0;
    private TextView titleText;

    public FloatingWindow(Context context) {
        this.isShowing = false;
        new DecimalFormat("0");
        // Keeps the application context, so the window holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        initViews();
    }

    private void initViews() {
        this.layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT < 26) {
            this.layoutParams.type = 2003;
        } else {
            this.layoutParams.type = 2038;
        }
        this.layoutParams.format = 1;
        this.layoutParams.flags = 1800;
        this.layoutParams.gravity = 49;
        // Height is index 1 of getScreenSize, so the window spans the screen height; width keeps
        // the LayoutParams default of MATCH_PARENT.
        this.layoutParams.height = PermissionChecker.getScreenSize(this.context)[1];
        this.layoutParams.screenOrientation = 1;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.float_clean_layout, null, false);
        this.scanAnimView = this.rootView.findViewById(R.id.lottie_animation_scan);
        // A repeat count of -1 makes Lottie loop the scan animation with no end.
        this.scanAnimView.setRepeatCount(-1);
        this.scanAnimView.playAnimation();
        this.cleaningImg = this.rootView.findViewById(R.id.cleaning_img);
        this.backImg = this.rootView.findViewById(R.id.iv_back);
        this.loadingText = this.rootView.findViewById(R.id.scaning_app_tv);
        this.titleText = this.rootView.findViewById(R.id.tv_title);

        this.backImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back image does not remove the window itself; it only starts the service
                // with action "3".
                CleanManager.startCleanService(FloatingWindow.this.context);
            }
        });
    }

    private void updateTitle() {
        final String title = CleanManager.getInstance().getTitle();
        // A null or empty title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.post(new Runnable() {
                public void run() {
                    FloatingWindow.this.titleText.setText(title);
                }
            });
        }
    }

    private void reportScanStart() {
        String source = CleanManager.getInstance().getSource();
        String key = null;
        int type = CleanManager.getInstance().getType();
        if (type == 3) {
            key = "boost_boosting_pv2";
        } else if (type == 2) {
            key = "saver_saving_pv2";
        } else if (type == 4) {
            key = "cooler_cooling_pv2";
        }
        // Logs only when both a source and a known type are present; for example, type 3 with
        // source set logs boost_boosting_pv2 with from=source.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(key)) {
            StatsHelper.logDiscardedKeyValue(this.context, key, "from", source);
        }
    }

    /**
     * The argument is not used; only the icon counter and the loading text are reset.
     */
    public void reset(int i) {
        this.animCount = 0;
        this.loadingText.show();
    }

    public void stopLoading() {
        this.loadingText.hide();
    }

    public void showIcon(final ListCard listCard) {
        this.cleaningImg.post(new Runnable() {
            public void run() {
                FloatingWindow.this.cleaningImg.setImageDrawable(listCard.getIcon());
                FloatingWindow.this.animCount++;
            }
        });
    }

    public void setShowing(boolean showing) {
        try {
            // A repeat call with the current state does nothing, so addView is not called twice
            // for the same view.
            if (this.isShowing != showing) {
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                if (showing) {
                    updateTitle();
                    windowManager.addView(this.rootView, layoutParams);
                    reportScanStart();
                } else {
                    windowManager.removeView(this.rootView);
                }
                // The flag changes only after addView or removeView returns. If either one throws,
                // the catch leaves the flag as it was, so a later call tries again.
                this.isShowing = showing;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
