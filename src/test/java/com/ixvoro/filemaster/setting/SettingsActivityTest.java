/*
 * Checks that the show-hidden-files switch is stored: one click turns it on, and a second, freshly
 * built SettingsActivity shows it checked.
 */
package com.ixvoro.filemaster.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** "Show hidden files", switched on, is still on when the settings screen opens again. */
    @Test
    public void aSwitchedSettingIsOnWhenTheScreenOpensAgain() {
        SettingsActivity first = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton hidden = first.findViewById(R.id.show_hide_switch);
        // The switch starts off, so a checked state on the second screen comes from the click.
        assertFalse(hidden.isChecked());
        hidden.performClick();

        // This is a new activity with its own views, so the checked state must be read back from
        // storage.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.show_hide_switch)).isChecked());
    }
}
