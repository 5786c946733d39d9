/*
 * Places ResultFragment in a bare host activity for a given result type and reads its views and
 * stored counters back. The helper show builds a container with the id the fragment is told to
 * use, calls showResult, and idles the main looper before returning. Each test then reads the
 * title, the boost statement or the per-function usage counters, which persist across the hosts
 * made within one test.
 */
package com.pririvo.mvp.ui.activity.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    private FragmentActivity show(int type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container gets the same id that is passed to showResult, so the fragment has a view
        // in this host to go into.
        container.setId(R.id.fl_fragment_container);
        host.setContentView(container);
        ResultFragment.showResult(host.getSupportFragmentManager(), R.id.fl_fragment_container,
                type, "", "result", System.currentTimeMillis(), true);
        // Idling lets the fragment transaction run, so the fragment's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeNamesItsFunctionAndCountsTheUse() {
        int[][] cases = {
                {1, R.string.custom_screen_boost},
                {2, R.string.hiboard_out_item_battery},
                {4, R.string.cpu}};
        // The counter names line up with the cases by index, and each type's counter reaches 1
        // after its single display.
        String[] counters = {"function_times_boost", "function_times_battery", "function_times_cpu"};
        for (int i = 0; i < cases.length; i++) {
            FragmentActivity host = show(cases[i][0]);
            assertEquals(host.getString(cases[i][1]), text(host, R.id.tv_titlebar));
            assertEquals(1, AppPreferences.getIntPref(host, counters[i], 0));
        }
        // A second boost result raises function_times_boost from 1 to 2, and for this type the
        // memory boost card is hidden.
        FragmentActivity boost = show(1);
        assertEquals(View.GONE, boost.findViewById(R.id.cl_memory_boost).getVisibility());
        assertEquals(2, AppPreferences.getIntPref(boost, "function_times_boost", 0));
    }

    @Test
    public void boostCardSaysRecentOnlyWithinFiveMinutesOfTheLastBoost() {
        FragmentActivity host = show(0);
        String recent = host.getString(R.string.boost_within_5min);
        // Ten minutes ago falls outside the five-minute window and one minute ago falls inside it.
        // Each check calls show again, so a new fragment reads the time stored just before.
        AppPreferences.setLastBoostTime(host, System.currentTimeMillis() - 10 * 60 * 1000);
        assertNotEquals(recent, text(show(0), R.id.tv_boost_statement));
        AppPreferences.setLastBoostTime(host, System.currentTimeMillis() - 60 * 1000);
        assertEquals(recent, text(show(0), R.id.tv_boost_statement));
    }

    @Test
    public void boostCardStatementHoldsTheUsedMemoryPercent() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With 4 GiB total and 1 GiB free, 3 GiB is in use, which is 75%, and the statement must
        // contain that figure.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        String statement = text(show(0), R.id.tv_boost_statement);
        assertTrue(statement, statement.contains("75%"));
    }
}
