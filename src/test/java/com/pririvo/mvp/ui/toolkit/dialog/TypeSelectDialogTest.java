/*
 * Tests TypeSelectDialog, a chooser shown as a fragment over a list of TypeBean rows. Each test
 * shows it through the activity's fragment manager and idles the main looper so the fragment is
 * committed and its dialog exists. The test then lays out the list and taps rows. Choosing a new
 * row reports that row's type to the listener, moves the selected flag in the caller's beans to
 * that row and removes the fragment. Tapping the row already selected reports nothing, and the
 * back row also removes the fragment.
 */
package com.pririvo.mvp.ui.toolkit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.toolkit.bean.TypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeSelectDialogTest {

    /**
     * Builds one row from a title, a type code and a selected flag.
     */
    private static TypeBean bean(String title, int type, boolean selected) {
        TypeBean bean = new TypeBean();
        bean.setTitle(title);
        bean.setType(type);
        bean.setSelected(selected);
        return bean;
    }

    @Test
    public void choosingARowReportsItsTypeLeavesItTheOnlySelectedOneAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The third row, type 3, starts selected; the later assertions read these same bean
        // objects, so the dialog must change their flags in place.
        List<TypeBean> types = new ArrayList<>(Arrays.asList(
                bean("A-Z", 1, false), bean("Z-A", 2, false), bean("Large", 3, true), bean("Small", 4, false)));
        List<Integer> chosen = new ArrayList<>();
        TypeSelectDialog dialog = new TypeSelectDialog();
        dialog.setTypes(types);
        dialog.setTitle("Sort by");
        dialog.setListener(new TypeSelectDialog.TypeSelectListener() {
            @Override
            public void onTypeSelected(int type) {
                chosen.add(type);
            }

            @Override
            public void onDismiss() {
            }
        });
        // A fragment show is committed asynchronously; the idle below runs it so getDialog returns
        // the dialog.
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_big_file_select_type);
        // EXACTLY specs give the list a fixed 1000×1000 size so its rows are laid out;
        // findViewHolderForAdapterPosition finds only laid-out rows.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 1000, 1000);
        // Tapping the row already selected does nothing.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(chosen.isEmpty());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Dismissal runs as a fragment transaction, so the looper is idled before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 holds Z-A, whose type is 2.
        assertEquals(Arrays.asList(2), chosen);
        assertTrue(types.get(1).isSelected());
        assertFalse(types.get(2).isSelected());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theBackRowCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TypeSelectDialog dialog = new TypeSelectDialog();
        // One row that is already selected and no listener set, so closing through the back row
        // must not depend on a listener.
        dialog.setTypes(new ArrayList<>(Arrays.asList(bean("A-Z", 1, true))));
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.back_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
    }
}
