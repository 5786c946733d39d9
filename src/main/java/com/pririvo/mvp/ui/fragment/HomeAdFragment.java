/*
 * Fills a home-page container with a cached native ad when the fragment is both resumed and
 * visible to the user. The visibility hint and onResume each check the other's flag, so the ad
 * loads whichever arrives last. adShown stops repeat loads until a ValueEvent (a to-do result page
 * being shown) clears it. After that event, the next load is logged as coming back from a to-do
 * result rather than from app open.
 */
package com.pririvo.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.ValueEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAdFragment extends BaseFragment {

    private FrameLayout adContainer;

    private int adPlacementRes;

    private boolean adShown;

    private boolean resumed;

    private boolean visibleToUser;

    private boolean fromTodoResult;

    private void initViews(View view) {
        adContainer = view.findViewById(R.id.ad_native_home);
        adPlacementRes = R.string.FM_HomePage_New;
    }

    private void loadAdIfNeeded() {
        if (!adShown) {
            showAd();
        }
    }

    private void showAd() {
        try {
            // A null view means no cached ad is ready; adShown then stays false, so the next
            // visible resume tries again.
            View view = AdCacheManager.getInstance().takeNativeView(context, adPlacementRes, false);
            if (view != null) {
                // Old ad views are cleared first so the container never holds more than one ad.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(view);
                adShown = true;
                String placement = getResources().getString(adPlacementRes);
                StatsHelper.logDiscardedKeyValue(context, "ad_native_show", "case", placement);
                StatsHelper.logEventWithParam(context, "homepage_native_show_client", "from",
                        fromTodoResult ? "todo_back": "app_open");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_ad, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueEvent event) {
        // Clearing adShown makes the next visible resume fetch a fresh ad instead of keeping the
        // current one.
        adShown = false;
        fromTodoResult = true;
        StatsHelper.logEventWithParam(context, "todo_resultpage_show", "from",
                toFeatureName(event.getValue()));
    }

    /**
     * Maps to-do case numbers 0 to 4 onto feature names for analytics; any other number maps to an
     * empty string.
     */
    private String toFeatureName(int todoCase) {
        switch(todoCase) {
            case 0:
                return "clean";
            case 1:
                return "boost";
            case 2:
                return "saver";
            case 3:
                return "security";
            case 4:
                return "cpu";
            default:
                return "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        String message = "onResume: isVisibleToUser="+ visibleToUser;
        if (visibleToUser) {
            loadAdIfNeeded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        String message = "setUserVisibleHint: " + isVisibleToUser + "onResume" + resumed;
        // Also requires an attached activity, because the hint can arrive before the fragment is
        // attached or resumed.
        if (isVisibleToUser && getActivity()!= null && resumed) {
            loadAdIfNeeded();
        }
    }
}
