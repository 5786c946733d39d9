package com.ixvoro.filemaster.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchedSettingsPersistAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SettingsActivity.isShowHiddenFiles(context));
        assertTrue(SettingsActivity.isShowRecentMedia());

        SettingsActivity.setShowHiddenFiles(true);
        SettingsActivity.setShowRecentMedia(false);

        assertTrue(SettingsActivity.isShowHiddenFiles(context));
        assertFalse(SettingsActivity.isShowRecentMedia());
    }
}
