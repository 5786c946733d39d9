/*
 * Checks that ViewFinderImpl.progress, given the id of a ProgressBar under its root, sets the
 * bar's value together with its min and max. A new horizontal ProgressBar starts with the range 0
 * to 100. Both tests put values above that old max, so the result depends on the order in which
 * the range and the value are applied.
 */
package arch.talent.supports.recycler.holder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFinderImplTest {

    @Test
    public void progressWithARangeIsKeptInTheNewRange() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        // The horizontal style gives a determinate bar, whose progress and range are kept as set.
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(7);
        root.addView(bar);

        // The value 150 lies above the old max of 100, so it would be clamped if it were set
        // before the max is raised to 200.
        new ViewFinderImpl(root).progress(7, 150, 10, 200);

        assertEquals(150, bar.getProgress());
        assertEquals(10, bar.getMin());
        assertEquals(200, bar.getMax());
    }

    @Test
    public void progressWithARangeAboveTheOldMaximumKeepsItsMinimum() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(7);
        root.addView(bar);

        // The new min of 150 also lies above the old max of 100, and the test checks that it is
        // kept as 150 rather than being limited by the old range.
        new ViewFinderImpl(root).progress(7, 200, 150, 300);

        assertEquals(150, bar.getMin());
        assertEquals(300, bar.getMax());
        assertEquals(200, bar.getProgress());
    }
}
