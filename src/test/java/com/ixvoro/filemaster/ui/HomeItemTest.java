/*
 * Checks that HomeItem turns a RootInfo's available and total bytes into a progress value and a
 * visible summary.
 */
package com.ixvoro.filemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.filemaster.model.RootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeItemTest {

    @Test
    public void aCardWith25FreeOf100ShowsTheBarAt75() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeItem item = new HomeItem(activity, Robolectric.buildAttributeSet().build());
        RootInfo root = new RootInfo();
        root.title = "Internal storage";
        root.availableBytes = 25;
        root.totalBytes = 100;

        item.setInfo(root);

        // The bar shows used space, not free space: 100 total minus 25 available gives 75.
        assertEquals(75, item.getProgress());
        TextView summary = item.findViewById(android.R.id.summary);
        assertEquals(View.VISIBLE, summary.getVisibility());
        // Only checks that the summary mentions 25, not its unit or wording.
        assertTrue(summary.getText().toString().contains("25"));
    }
}
