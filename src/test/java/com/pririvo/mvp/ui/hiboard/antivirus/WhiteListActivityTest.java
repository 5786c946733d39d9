/*
 * Seeds the stored trusted-app set with two packages through SharedPreferences, opens the
 * white-list activity, and lays out its list so rows exist. It then taps the first row's remove
 * button and checks that both the adapter and the stored set shrink to one.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    @Test
    public void listsTrustedAppsAndRemovesTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("file_security", Context.MODE_PRIVATE).edit()
                .putStringSet("key_white_app_list", new HashSet<>(Arrays.asList("com.a", "com.b"))).commit();
        WhiteListActivity a = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.app_list);
        // A RecyclerView creates no child rows until measured and laid out; without this
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        // Runs any work the click posted to the main thread before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, WhiteListStore.getWhiteList(context).size());
    }
}
