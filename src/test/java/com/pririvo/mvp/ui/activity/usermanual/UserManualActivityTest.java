/*
 * Checks that the user manual list shows one group row plus eight entries and that clicking an
 * entry starts the function guide detail screen with that entry's type and name. The started
 * intent is captured from the application shadow and fed to a second built activity, so the list
 * screen and the detail screen are checked along one path. The detail screen must show the entry's
 * name as its toolbar title and six rows of steps.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.usermanual.functionguide.FunctionGuideDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManualActivityTest {

    @Test
    public void tappedEntryOpensItsFunctionGuide() {
        Application app = RuntimeEnvironment.getApplication();
        UserManualActivity a = Robolectric.buildActivity(UserManualActivity.class,
                new Intent(app, UserManualActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.user_manual_rv);
        // RecyclerView children exist only after measure and layout; without them getChildAt would
        // return null and the title and click lines below would fail.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The group row and its eight entries; the group shows its title.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.setting_user_manual),
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Second entry: phone boost, type 2.
        list.getChildAt(2).performClick();
        // Under Robolectric the click does not launch anything; getNextStartedActivity pops the
        // intent the entry asked to start, so its extras can be read directly.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionGuideDetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(2, guide.getIntExtra("type", 0));
        assertEquals(app.getString(R.string.phone_boost_txt), guide.getStringExtra("functionName"));

        // Building the detail screen from the captured intent means it reads exactly the type and
        // functionName extras the list put on it.
        FunctionGuideDetailActivity detail = Robolectric.buildActivity(FunctionGuideDetailActivity.class, guide).setup().get();
        assertEquals(app.getString(R.string.phone_boost_txt),
                ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView steps = detail.findViewById(R.id.function_guide_rv);
        // Header, section title and the four boost steps.
        assertEquals(6, steps.getAdapter().getItemCount());
    }
}
