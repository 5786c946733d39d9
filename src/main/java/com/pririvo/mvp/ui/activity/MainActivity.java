/*
 * Hosts the app's main screen: a three-page ViewPager (home, toolkit, mine) whose bottom tab views
 * are kept in the selected state in step with the current page, and whose tab layouts switch pages
 * when tapped. It also acts as the clean view, storing the presenter it is given and finishing it
 * in onDestroy. The freed size from showCleanDone is forwarded to the home page and later shown by
 * the exit dialog on back press. It registers with EventBus in onCreate and unregisters in
 * onDestroy. In between, clean-progress events become duration stats, and each clean-finish event
 * queues restartTask one second later; finish cancels the task and releases ad caches.
 */
package com.pririvo.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.filemaster.StartupPopupManager;
import com.ixvoro.filemaster.host.PopupController;
import com.ixvoro.filemaster.ui.dialog.WidgetGuideDialog;
import com.renrafen.lib.appusage.AppUseInfo;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.PushTypeChooser;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.CleanFinishEvent;
import com.pririvo.event.CleanProgressEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.dialog.ExitDialog;
import com.pririvo.mvp.ui.fragment.HiboardFragment;
import com.pririvo.mvp.ui.fragment.MineFragment;
import com.pririvo.mvp.ui.fragment.ToolkitFragment;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanView;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.ScanListener;
import com.pririvo.mvp.ui.hiboard.progress.HiBoardStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, CleanView, PopupController {

    private ViewPager viewPager;
    private HiboardFragment homeFragment;
    private ToolkitFragment toolkitFragment;
    private MineFragment mineFragment;
    private List<Fragment> fragments;
    private View homeView, toolkitView, mineView,homeIcon,toolkitIcon,mineIcon;
    private Context context;
    /**
     * Created with no Looper argument while the activity is being built, so restartTask runs on
     * the thread that created the activity.
     */
    private Handler handler = new Handler();
    /**
     * Set through setListener; stays null if no presenter is ever attached, which is why onDestroy
     * checks it before calling onFinish.
     */
    private ScanListener cleanerPresenter;
    /**
     * Last freed size from showCleanDone; stays 0 until a clean finishes, and that value is what
     * the exit dialog receives.
     */
    private long junkSize;


    /**
     * Posted by postRestartTask and removed in finish; any exception from the check is printed
     * instead of leaving the callback.
     */
    private Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            try {
                DeviceUtils.isActivityAlive(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called from onCreate and again from onNewIntent; failures are printed and do not stop
     * startup.
     */
    private void reportOpenCount() {
        try {
            AppUseInfo.getInstance().getOpenCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped once the evaluation dialog has been recorded as shown. Each CleanFinishEvent posts
     * one more copy, so several can be pending at once; removeCallbacks in finish drops all of
     * them.
     */
    private void postRestartTask() {
        if (AppPreferences.hasShownEvaluationDialog(this)) {
            return;
        }

        if (handler != null && restartTask != null) {
            handler.postDelayed(restartTask, 1000L);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListener(ScanListener presenter) {
        cleanerPresenter = presenter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

    }

    @Override
    public void showSelectedFiles(Set<String> selectedCaches, long selectedCleanSize) {

    }

    @Override
    public void showScanning() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void updateCleanState(long totalSize, boolean isCleaning, long lefttime, String progressRam) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    /**
     * The activity itself serves as the context the presenter works with.
     */
    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        // Pending restartTask posts are removed here, so none runs after the screen has started
        // closing.
        if (handler != null && restartTask != null) {
            handler.removeCallbacks(restartTask);
        }

        // Ad caches are released on every finish, not only when the app exits.
        AdCacheManager.getInstance().releaseCaches();
    }

    @Override
    public void showCleanDone(long releaseSpace) {
        junkSize = releaseSpace;
        // Goes through the field that instantiateItem may have reassigned, so a home page restored
        // by the fragment manager gets the result instead of a detached instance.
        homeFragment.onScanEnd(releaseSpace);
    }

    /**
     * The exit count goes up on every press, including presses that do not close the screen. While
     * a push type is pending (anything but -1), the press is logged with the running count and the
     * exit dialog of that feature is shown (the chooser numbers boost 1, battery 2, antivirus 3,
     * protection 4, clean 5; the dialog clean 1, boost 2, cpu 3, battery 4, security 5).
     * Default back handling runs only when the chooser returns -1.
     */
    @Override
    public void onBackPressed() {
        AppPreferences.incrementExitCount(this);
        int type = PushTypeChooser.getPendingPushType(this);
        if (type != -1) {
            StatsHelper.logDiscardedKeyValue(this, "app_exit",
                    "times", String.valueOf(AppPreferences.getExitCounts(this)));
            // The pending type indexes the array directly, so type 3 picks element 5 and type 0
            // picks element 0.
            ExitDialog dialog = new ExitDialog(this, new int[]{0, 2, 4, 5, 5, 1}[type]);
            dialog.setJunkSize(junkSize);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The three tab layouts map to pages 0, 1 and 2, matching the order fragments are added
        // below.
        int id = view.getId();
        if (id == R.id.ll_home_layout) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_toolkit_layout) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_mine_layout) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void showNewFeatureGuide() {
        new WidgetGuideDialog(this).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        context =this;
        StatsHelper.logDiscardedEvent(this, "home_pv");
        homeView =findViewById(R.id.homeview);
        toolkitView =findViewById(R.id.toolkitview);
        mineView =findViewById(R.id.mineview);
        homeIcon =findViewById(R.id.iv_home_icon);
        toolkitIcon =findViewById(R.id.iv_toolkit_icon);
        mineIcon =findViewById(R.id.iv_mine_icon);
        View layout1 =findViewById(R.id.ll_home_layout);
        View layout2 =findViewById(R.id.ll_toolkit_layout);
        View layout3 =findViewById(R.id.ll_mine_layout);
        // Home starts selected to match page 0; if the main_tab extra picks another page,
        // onPageSelected corrects these states.
        homeView.setSelected(true);
        homeIcon.setSelected(true);
        toolkitView.setSelected(false);
        toolkitIcon.setSelected(false);
        mineView.setSelected(false);
        mineIcon.setSelected(false);

        viewPager =findViewById(R.id.viewpager);
        // With only three pages, a limit of 3 keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        mineFragment =new MineFragment();
        // The list order fixes the page indexes: home 0, toolkit 1, mine 2.
        fragments =new ArrayList<>();
        homeFragment =new HiboardFragment();
        fragments.add(homeFragment);
        toolkitFragment =new ToolkitFragment();
        fragments.add(toolkitFragment);
        fragments.add(mineFragment);
        FragmentPagerAdapter fragmentPagerAdapter =new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, the fragment manager can hand back an existing fragment instead
                // of the one from getItem. Only position 0 is re-captured, because showCleanDone
                // needs the live home page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    homeFragment = (HiboardFragment) fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        homeView.setSelected(true);
                        homeIcon.setSelected(true);
                        mineIcon.setSelected(false);
                        mineView.setSelected(false);
                        toolkitView.setSelected(false);
                        toolkitIcon.setSelected(false);
                        break;
                    case 1:
                        toolkitView.setSelected(true);
                        toolkitIcon.setSelected(true);
                        mineIcon.setSelected(false);
                        mineView.setSelected(false);
                        homeView.setSelected(false);
                        homeIcon.setSelected(false);
                        break;
                    case 2:
                        // Logged on every switch to page 2, whether by swipe or by tapping the
                        // tab.
                        StatsHelper.logDiscardedEvent(MainActivity.this, "me_click");
                        homeView.setSelected(false);
                        homeIcon.setSelected(false);
                        mineIcon.setSelected(true);
                        mineView.setSelected(true);
                        toolkitView.setSelected(false);
                        toolkitIcon.setSelected(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        layout1.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout2.setOnClickListener(this);
        // The listener is attached before this call, so a non-zero main_tab changes the page and
        // fires onPageSelected to update the tab states.
        viewPager.setCurrentItem(getIntent().getIntExtra("main_tab", 0));

        reportOpenCount();

        if (getIntent() != null) {
            // The flag defaults to false and is sent as the string "true" or "false".
            boolean isFirstLaunch = getIntent().getBooleanExtra("is_first_start_form", false);
            HashMap<String, String> map = new HashMap<>();
            map.put("first", String.valueOf(isFirstLaunch));
            StatsHelper.sendAbilityEvent(context, "main_pv", map);
        }
        System.currentTimeMillis();

        HiBoardStats.reportPageView(this);
        new StartupPopupManager(this, this).showPopupsIfNeeded(this, true);


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cleanerPresenter != null) {
            cleanerPresenter.onFinish();
        }
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CleanProgressEvent event) {
        // Events with a negative type, an empty page or a start time of 0 or less are dropped
        // without logging.
        if (event.type < 0 || TextUtils.isEmpty(event.page) || event.startTime <= 0) {
            return;
        }

        String logTag = null;
        // Only types 0 to 4 get a tag; any other type leaves logTag null and returns at the next
        // check.
        switch (event.type) {
            case 0:
                logTag = "clean_page_destroy";
                break;
            case 1:
                logTag = "boost_page_destroy";
                break;
            case 2:
                logTag = "saver_page_destroy";
                break;
            case 3:
                logTag = "security_page_destroy";
                break;
            case 4:
                logTag = "cooler_page_destroy";
        }

        if (TextUtils.isEmpty(logTag)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("page", event.page);
        // Integer division truncates, so a page opened 12,900 ms ago reports 12 seconds.
        int seconds = (int) ((System.currentTimeMillis() - event.startTime) / 1000L);
        map.put("duration", String.valueOf(seconds));
        StatsHelper.sendAbilityEvent(this, logTag, map);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current page is the fallback, so a new intent without main_tab leaves the tab
        // unchanged.
        viewPager.setCurrentItem(intent.getIntExtra("main_tab", viewPager.getCurrentItem()));

        if (DeviceUtils.isActivityAlive(this)) {
            reportOpenCount();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CleanFinishEvent event) {
        postRestartTask();
    }
}
