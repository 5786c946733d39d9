/*
 * Home card that shows junk-scan state with a looping Lottie ring, a junk-size line and a
 * clean-progress percentage. Views are wired in onCreateView, and both the card and its button
 * open CleanActivity. onResume decides between a delayed first-use tip, a storage-permission
 * request that starts a CleanPresenter, and a plain refresh. EventBus events (CleanStartEvent and
 * a ValueHolder "update") and the public onScanFinished then move the ring through three
 * animations. The field scanState records which animation runs, and the value 2 means cleaning is
 * done and is sticky.
 */
package com.pririvo.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.lib.appusage.AppUseInfo;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.CustomTypefaceSpan;
import com.pririvo.event.CleanStartEvent;
import com.pririvo.locker.DismissEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.LoadPointTextView;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanPresenter;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanView;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.hiboard.progress.HiBoardStats;
import com.pririvo.permission.StoragePermissionUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanFragment extends BaseFragment {

    private LottieAnimationView ringAnimation;

    private View clickView;
    private LoadPointTextView loadPointText;
    private TextView junkText;

    private boolean cleanRequested;
    private TextView percentText;
    private TextView statusText;
    private TextView cleanButton;

    private static final int COLOR_GREEN = Color.parseColor("#39C086");
    private static final int COLOR_RED = Color.parseColor("#eb5a1e");
    private static final int COLOR_YELLOW = Color.parseColor("#ef9b25");

    /**
     * Starts at -1, meaning no animation chosen yet; showAnimation sets it to 0, 1 or 2, and 2 is
     * what isCleanDone tests.
     */
    private int scanState = -1;

    private CleanPresenter cleanPresenter;

    /**
     * Does nothing until all three views exist, which is why initViews calls it last.
     */
    private void updateStatus() {
        if (null == statusText || null == percentText || null == ringAnimation)
            return;

        statusText.setText(HiBoardStats.getStatusText(context, true));
        // The progress is a fraction scaled to percent and truncated, so 0.456 becomes 45.6 and is
        // shown as "45%".
        float progress = HiBoardStats.getCleanProgress(context) * 100f;
        percentText.setText((int)progress + "%");
    }

    private void requestFilePermission() {
        // On Android 11 (API 30) and above a different explanation string is shown, because
        // storage access works differently there.
        int descResId = R.string.clean_permission_disable_description;
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            descResId = R.string.storage_permission_tip_des;
        }
        StoragePermissionUtils.showPermissionRequest(getContext(), descResId, null, new arch.talent.permissions.PermissionCallback() {
            @Override
            public void onPermissionsChecked(int i, @NonNull List<String> list, boolean b) {
                // Only a grant continues; on a grant the dismiss event is posted and a presenter
                // is created and attached with the host activity, which must implement CleanView.
                if (!b) {
                    return;
                }
                StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(true));
                EventBus.getDefault().post(new DismissEvent());
                cleanPresenter = new CleanPresenter((CleanView) getActivity());
                cleanPresenter.attachView();
            }

            @Override
            public void onPermissionsResult(int i, @NonNull List<String> list, @NonNull List<String> list1) {
                StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(false));
            }

            @Override
            public void onFailure(int i) {
                // The presenter exists only after an earlier grant, so a failure before any grant
                // has nothing to finish.
                if (cleanPresenter != null) {
                    cleanPresenter.onFinish();
                }
            }
        });
    }

    private void showJunkSize(long size) {
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.formatSize(size);
        String formattedSizeString = formattedSize.value;
        final String unitAsString = formattedSize.unit;
        // Formatting happens before this check, but nothing is shown once the fragment has lost
        // its context.
        if (context == null) {
            return;
        }
        // A size of zero shows the to-do tip instead of a "found" line.
        if (size == 0) {
            junkText.setText(context.getString(R.string.clean_todo_tip));
        } else {
            String junkSizeString = formattedSizeString + unitAsString + " " + context.getString(R.string.junkfound);
            SpannableStringBuilder span = new SpannableStringBuilder(junkSizeString);

            Typeface robotoBondTypeface = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
            CustomTypefaceSpan robotoBondSpan = new CustomTypefaceSpan("", robotoBondTypeface);

            // Only the number and unit are bold: for value "12.3" and unit "MB" the span covers
            // characters 0 to 6, leaving the found label regular.
            span.setSpan(robotoBondSpan, 0,
                    formattedSizeString.length() + unitAsString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            loadPointText.hide();
            junkText.setText(span);
        }
    }

    private void showAnimation(int animationIdx) {
        if (ringAnimation == null) {
            return;
        }
        // Index 0 picks clean_1 (scanning) and index 1 picks clean_2, but once cleaning is done
        // every call falls to clean_3.
        if (animationIdx == 0 && !isCleanDone()) {
            ringAnimation.setImageAssetsFolder("clean_1/");
            ringAnimation.setAnimation("clean_1.json");
        } else if (animationIdx == 1 && !isCleanDone()) {
            ringAnimation.setImageAssetsFolder("clean_2/");
            ringAnimation.setAnimation("clean_2.json");
        } else {
            ringAnimation.setImageAssetsFolder("clean_3/");
            ringAnimation.setAnimation("clean_3.json");
            if (junkText != null) {
                junkText.setText("");
            }
        }
        // A repeat count of Integer.MAX_VALUE keeps the ring looping for as long as the view
        // lives.
        ringAnimation.setRepeatCount(Integer.MAX_VALUE);
        ringAnimation.enableMergePathsForKitKatAndAbove(true);
        ringAnimation.playAnimation();
        // Once scanState is 2 it stays 2, because isCleanDone is true and forces both the clean_3
        // branch and this value.
        scanState = isCleanDone() ? 2 : animationIdx;
    }

    private void initViews(View view) {
        ringAnimation = view.findViewById(R.id.ring_circle);
        clickView = view.findViewById(R.id.click_view);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanClicked();
            }
        });
        loadPointText = (LoadPointTextView) view.findViewById(R.id.tv_load_point_txt);
        junkText = (TextView) view.findViewById(R.id.junk_textview);
        // With storage access the scanning ring and loading dots start at once; without it the
        // idle ring is shown and onResume later puts the tip text in place.
        boolean accessStorage = StoragePermissionUtils.isStoragePermissionGranted(context);
        if (accessStorage) {
            showAnimation(0);
            junkText.setText(getText(R.string.scanning_txt));
            loadPointText.show();
        } else {
            showAnimation(1);
        }
        percentText = view.findViewById(R.id.percent);
        statusText = view.findViewById(R.id.text);
        cleanButton = view.findViewById(R.id.clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanClicked();
            }
        });
        updateStatus();
    }

    /**
     * Logs the one-click event at most once, skipping it when it was already recorded or when
     * AppUseInfo reports an update.
     */
    private void showUpgradePrompt() {
        if (AppPreferences.hasBuyerTodoClicked(context)) {
            return;
        }
        if (AppUseInfo.getInstance().hasUpdate(context)) {
            return;
        }
        StatsHelper.logEvent(context,"buyer_todo_1click");
        AppPreferences.markBuyerTodoClicked(context);
    }

    /**
     * Reached from both the card and the clean button; it logs the click source, opens the clean
     * screen with the current time, and then records the one-time event.
     */
    private void onCleanClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "todo_card");
        StatsHelper.logEventWithMap(context, "clean_click", map);
        CleanActivity.launch(context, "home", System.currentTimeMillis());
        showUpgradePrompt();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can still arrive after the view
        // is destroyed; handlers guard against null views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e("gtf","onCreateView: clean");
        View view = inflater.inflate(R.layout.fragment_clean,null, false);

        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        Log.e("gtf","onDestroy: clean");
        if(loadPointText != null) {
            loadPointText.hide();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("gtf","onDestroyView: ");
    }

    /**
     * A clean start switches the ring to clean_3, which marks cleaning as done for the rest of
     * this fragment's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CleanStartEvent event){
        showAnimation(2);
        Log.e("gtf","onEvent: cleansuccess");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder event) {
        // Only the "update" value reacts, and only after the views exist; it stops the loading
        // dots and refreshes status without undoing a finished clean.
        if ("update".equals(event.getValue()) && loadPointText != null && junkText != null) {
            loadPointText.hide();
            junkText.setText("");
            if(!isCleanDone()) {
                showAnimation(1);
            }
            updateStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("gtf","onResume: clean");
        // Without storage access the fragment only shows the tip and skips every scan and
        // permission path.
        if (!StoragePermissionUtils.isStoragePermissionGranted(context)) {
            junkText.setText(context.getString(R.string.clean_todo_tip));
            return;
        }
        // On first use (no cleans yet) the scan animation runs for 3.5 seconds before switching to
        // the idle ring and tip, unless a clean has already finished.
        if (AppPreferences.getCleanCounts(context) == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can fire after the fragment is detached, so it stops when
                    // there is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    loadPointText.hide();
                    if(!isCleanDone()) {
                        junkText.setText(context.getString(R.string.clean_todo_tip));
                        showAnimation(1);
                    }
                }
            }, 3500);
        } else {
            long nowSeconds = System.currentTimeMillis() / 1000;
            long lastCleanSeconds = AppPreferences.getCleanTime(context);
            // Times are compared in seconds: with now at 10000 and the last clean at 6000, the gap
            // of 4000 exceeds one hour and a new permission request starts.
            if (nowSeconds - lastCleanSeconds > 3600) {
                // cleanRequested is never reset, so each fragment instance asks at most once.
                if (!cleanRequested) {
                    cleanRequested = true;
                    requestFilePermission();
                }
            } else {
                loadPointText.hide();
                junkText.setText("");
                if(!isCleanDone()) {
                    showAnimation(1);
                }
                updateStatus();
            }
        }
    }

    /**
     * Called from outside when a scan ends; it moves to the idle ring unless cleaning is done,
     * then shows the found size.
     */
    public void onScanFinished(long size) {
        Log.e("gtf", "endScan: " + size);
        if(!isCleanDone()) {
            showAnimation(1);
        }
        showJunkSize(size);
    }

    public boolean isCleanDone() {
        return scanState == 2;
    }
}
