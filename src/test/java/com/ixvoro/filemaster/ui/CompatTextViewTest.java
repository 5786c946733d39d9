/*
 * Builds CompatTextView from an attribute set that gives only ctv_drawableStart, and checks which
 * compound-drawable slot the drawable lands in.
 */
package com.ixvoro.filemaster.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTextViewTest {

    @Test
    public void aStartDrawableFromXmlGoesToTheLeftSlotAndLeavesTopEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompatTextView view = new CompatTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv_drawableStart, "@drawable/ic_connection_cloud")
                .build());

        Drawable[] drawables = view.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom in that order. The start
        // drawable must be in slot 0, and the other three must stay null.
        assertNotNull(drawables[0]);
        assertNull(drawables[1]);
        assertNull(drawables[2]);
        assertNull(drawables[3]);
    }
}
