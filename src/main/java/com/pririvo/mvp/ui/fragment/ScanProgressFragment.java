/*
 * Shows an optimizing screen that walks through a list of app cards one at a time, showing each
 * icon and asking the system to kill that package's background processes. A main-thread Handler
 * drives the walk with a self-rescheduling message 1001, and the delay between items is chosen so
 * the whole walk fills the "time" argument. When the list is missing or finished, a fixed
 * ValueHolder message is posted on EventBus. pauseScan, resumeScan and onDestroy control the
 * pending message.
 */
package com.pririvo.mvp.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.R;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.LoadPointTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ScanProgressFragment extends BaseFragment {

    private LoadPointTextView loadPointText;
    private ImageView cleaningImage;
    private TextView stateText;

    /**
     * Holds the context only between onAttach and onDetach; showAppIcon uses its null state to
     * stop updating the view.
     */
    private Context context2;
    private ActivityManager activityManager;

    private LottieAnimationView animationView;
    private View lottieLayout;

    private int scannedCount = 0;
    private boolean destroyed;
    /**
     * Set only by the list constructor; the no-argument constructor leaves it null, and startScan
     * then posts the finish message straight away.
     */
    private List<ListCard> appList;
    private ScanHandler scanHandler;
    /**
     * Milliseconds between items; it defaults to 300 and startScan may raise it.
     */
    private long itemDelay = 300L;

    public ScanProgressFragment() {
    }

    public ScanProgressFragment(List<ListCard> packageNameList) {
        appList = packageNameList;
    }


    /**
     * Created on the main thread in onCreateView, so the no-argument Handler constructor binds it
     * to the main looper and messages run on the UI thread.
     */
    private class ScanHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The destroyed flag stops a message that was already dispatched when onDestroy
            // removed the pending ones.
            if (destroyed || msg.what != 1001) {
                return;
            }

            if (scannedCount < appList.size()) {
                ListCard listCard = appList.get(scannedCount);
                // showAppIcon advances scannedCount; if the context is gone it does not advance,
                // and the same card is handled again on the next tick.
                showAppIcon(listCard);

                try {
                    // The card's description is passed as the package name, and a missing
                    // kill-background permission throws a SecurityException, which is printed and
                    // ignored.
                    activityManager.killBackgroundProcesses(listCard.getDescription());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (itemDelay <= 0 ) {
                    itemDelay = 300;
                }

                // Each tick schedules only the next one, so at most one message 1001 is pending at
                // a time.
                sendEmptyMessageDelayed(1001, itemDelay);
            } else {
                // The list is exhausted, so the same finish message used for a missing list is
                // posted.
                EventBus.getDefault().post(new ValueHolder("关闭扫描结果fragment"));
            }
        }
    }

    private void startScan() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            EventBus.getDefault().post(new ValueHolder("关闭扫描结果fragment"));
            return;
        }
        // "time" is the total time budget in milliseconds; a missing key reads as 0, which keeps
        // the 300 ms default.
        long time = bundle.getLong("time");
        if (appList != null && appList.size() > 0) {
            // The delay is only raised, never lowered: 5 apps with time 3000 give 1500 < 3000, so
            // the delay becomes 600; with time 1000 it stays 300.
            if (appList.size() * itemDelay < time) {
                itemDelay = time / appList.size();
            }
            String logStr = "HibernatingFragment itemDelayTime=: " + itemDelay;

            // Needs an attached activity, which holds here because this runs from onCreateView.
            activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            scanHandler = new ScanHandler();
            scanHandler.sendEmptyMessage(1001);
        } else {
            EventBus.getDefault().post(new ValueHolder("关闭扫描结果fragment"));
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);

        animationView = (LottieAnimationView) view.findViewById(R.id.lottie_animation_scan);
        cleaningImage = (ImageView) view.findViewById(R.id.cleaning_img);

        loadPointText = (LoadPointTextView) view.findViewById(R.id.scaning_app_tv);
        loadPointText.setText(context2.getString(R.string.optimizing));
        loadPointText.show();

        stateText = view.findViewById(R.id.scanning_state_tv);

        lottieLayout = view.findViewById(R.id.lottie_layout);

        // The layout fades in over 600 ms, and fillAfter keeps it fully opaque when the fade ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);

        lottieLayout.startAnimation(alphaAnimation);
        animationView.setRepeatCount(Animation.INFINITE);
        animationView.playAnimation();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        context2 = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.float_clean_layout, container, false);

        initViews(view);
        startScan();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
        if(scanHandler != null) {
            scanHandler.removeMessages(1001);
        }
        // Assumes onCreateView ran, because loadPointText is only assigned in initViews.
        loadPointText.hide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context2 = null;
    }

    public void showAppIcon(ListCard appInfoEntity) {
        if (context2 == null) return;

        cleaningImage.setImageDrawable(appInfoEntity.getIcon());

        scannedCount++;
    }

    public void pauseScan() {
        if(scanHandler != null) {
            scanHandler.removeMessages(1001);
        }
    }

    /**
     * Pending messages are removed before an immediate send so that resuming never leaves two
     * ticks running and doubles the pace.
     */
    public void resumeScan() {
        if(scanHandler != null) {
            scanHandler.removeMessages(1001);
            scanHandler.sendEmptyMessage(1001);
        }
    }
}
