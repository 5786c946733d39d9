package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvoro.filemaster.AboutActivity;
import com.ixvoro.filemaster.ui.dialog.WidgetGuideDialog;
import com.ixvoro.filemaster.widget.WidgetFunctionActivity;
import com.pririvo.R;
import com.pririvo.mvp.ui.dialog.ExitDialog;
import com.pririvo.mvp.ui.dialog.RatingDialog;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.fragment.HiboardFragment;
import com.pririvo.mvp.ui.fragment.MineFragment;
import com.pririvo.mvp.ui.fragment.ToolkitFragment;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.rating.RatingState;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;
import com.pririvo.mvp.ui.toolkit.bigfile.BigFileActivity;
import com.pririvo.mvp.ui.toolkit.similarpicture.SimiPictureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * A phone has a shared storage volume; the home tab's junk card asks about access to it.
     * Animations are off (the developer setting), so the card's looping ring rests on its last frame.
     */
    @Before
    public void mountStorageAnimationsOff() {
        ShadowEnvironment.addExternalDir(storage.getRoot().getAbsolutePath());
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    private static MainActivity launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Home, toolkit and mine are the three pages; the mine tab selects page 2. */
    @Test
    public void tabsSwitchPages() {
        MainActivity activity = launch(new Intent());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HiboardFragment);
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.ll_mine_layout).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.mineview).isSelected());
        assertTrue(!activity.findViewById(R.id.homeview).isSelected());
    }

    /** The app's first start is the active day, so with no scan yet the security card asks for one. */
    @Test
    public void securityCardCountsFromTheFirstStart() {
        MainActivity activity = launch(new Intent());
        assertEquals(activity.getString(R.string.virus_scan_tip),
                ((TextView) activity.findViewById(R.id.tv_virus_statement)).getText().toString());
    }

    /**
     * A scan that ends with junk found (the engine's key check stays with the licence server, so
     * the scan's end is handed on as the presenter hands it) shows the size on the home junk card.
     */
    @Test
    public void homeJunkCardShowsTheSizeItsScanFound() {
        MainActivity activity = launch(new Intent());
        activity.showCleanDone(3 << 20);
        assertEquals("3.00MB " + activity.getString(R.string.junkfound),
                ((TextView) activity.findViewById(R.id.junk_textview)).getText().toString());
    }

    /** After a rotation the restored home page still shows the size the scan found. */
    @Test
    public void homeJunkCardShowsTheSizeAfterRotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        activity.showCleanDone(3 << 20);
        assertEquals("3.00MB " + activity.getString(R.string.junkfound),
                ((TextView) activity.findViewById(R.id.junk_textview)).getText().toString());
    }

    /**
     * Back on the main screen while a push type is pending (a new user's boost is due) shows the
     * exit dialog of that feature instead of leaving; its action opens that feature.
     */
    @Test
    public void backWithAPendingPushTypeShowsItsExitDialog() {
        MainActivity activity = launch(new Intent());
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(!activity.isFinishing());
        TextView action = dialog.findViewById(R.id.tv_dialog_exit_rightaction);
        assertEquals(activity.getString(R.string.dialog_exit_boost_action), action.getText().toString());
        action.performClick();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiboardUnifiedActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("phone_boost", boost.getStringExtra("FROM"));
    }

    /** With boost done and clean due, the exit dialog offers the junk the home scan last found. */
    @Test
    public void backWithCleanDueOffersTheJunkTheScanFound() {
        MainActivity activity = launch(new Intent());
        AppPreferences.setBoostTime(activity);
        activity.showCleanDone(3 << 20);
        activity.onBackPressed();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_exit_des);
        assertEquals(activity.getString(R.string.dialog_exit_clean_des, "3.00MB"), text.getText().toString());
    }

    /** main_tab=1 (NotifySplashActivity type 10) opens on the toolkit page. */
    @Test
    public void mainTabExtraOpensToolkit() {
        MainActivity activity = launch(new Intent().putExtra("main_tab", 1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.toolkitview).isSelected());
    }

    /** The toolkit entries open app manager, large files and duplicate photos. */
    @Test
    public void toolkitEntriesOpenTheirScreens() {
        MainActivity activity = launch(new Intent().putExtra("main_tab", 1));
        activity.findViewById(R.id.toolkit_appmanager_layout).performClick();
        assertEquals(AppManagerActivity.class.getName(), next(activity));
        activity.findViewById(R.id.toolkit_large_file_layout).performClick();
        assertEquals(BigFileActivity.class.getName(), next(activity));
        activity.findViewById(R.id.toolkit_duplicate_photo_layout).performClick();
        assertEquals(SimiPictureActivity.class.getName(), next(activity));
    }

    /** The mine tab opens VIP, settings and about. */
    @Test
    public void mineEntriesOpenTheirScreens() {
        MainActivity activity = launch(new Intent().putExtra("main_tab", 2));
        activity.findViewById(R.id.vip_layout).performClick();
        assertEquals(VipActivity.class.getName(), next(activity));
        activity.findViewById(R.id.setting_layout).performClick();
        assertEquals(SettingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.about_layout).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity));
    }

    /** Startup popups: the rating first; once rated and file access asked, the widget guide, whose Try now opens the widgets. */
    @Test
    public void startupPopupsShowRatingThenWidgetGuide() {
        launch(new Intent());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof RatingDialog);
        first.dismiss();

        Context context = RuntimeEnvironment.getApplication();
        RatingState.getInstance().markRatingShown(context);
        AppPreferences.markFirstShowPermission(context);
        launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof WidgetGuideDialog);
        guide.findViewById(R.id.widget_try_now).performClick();
        Intent widget = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetFunctionActivity.class.getName(), widget.getComponent().getClassName());
        assertEquals("guide center", widget.getStringExtra(WidgetFunctionActivity.EXTRA_FROM));
    }
}
