/*
 * Hosts ToolkitFragment in a bare FragmentActivity and clicks its large-file, duplicate-photo and
 * app-manager rows in turn. Each click must start its own screen with the from extra set to
 * toolkit.
 */
package com.pririvo.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pririvo.R;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;
import com.pririvo.mvp.ui.toolkit.bigfile.BigFileActivity;
import com.pririvo.mvp.ui.toolkit.similarpicture.SimiPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolkitFragmentTest {

    @Test
    public void toolEntriesOpenLargeFilesSimilarPhotosAndAppManager() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolkitFragment toolkit = new ToolkitFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, toolkit).commitNow();
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.toolkit_large_file_layout, R.id.toolkit_duplicate_photo_layout, R.id.toolkit_appmanager_layout};
        Class<?>[] screens = {BigFileActivity.class, SimiPictureActivity.class, AppManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            toolkit.getView().findViewById(rows[i]).performClick();
            // Each intent is popped right after its click, so every click is matched with its own
            // start and a missing start shows up as a null intent.
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("toolkit", started.getStringExtra("from"));
        }
    }
}
