/*
 * Checks that unchecking an item in a scan group lowers the group's total, drops its path from the
 * model's selected paths, and that unchecking the same item twice subtracts its size only once.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import static org.junit.Assert.assertEquals;

import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cache.model.SimpleCacheItem;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkScanModelTest {

    private static SimpleCacheItem item(String path, long size) {
        SimpleCacheItem item = new SimpleCacheItem(path);
        item.setDescription(path);
        item.setSize(size);
        item.setCheckState(1);
        return item;
    }

    @Test
    public void uncheckingAnItemLowersItsGroupTotalAndLeavesItOutOfTheClean() {
        JunkScanModel model = new JunkScanModel(RuntimeEnvironment.getApplication(), null, false, new ArrayList<>());
        // Group index 2 takes the APK items; the groups already exist right after construction,
        // before any scan.
        CacheTree apks = model.getGroups().get(2);
        SimpleCacheItem old = item("/sdcard/old.apk", 1000);
        apks.addNode(old);
        apks.addNode(item("/sdcard/new.apk", 2000));
        assertEquals(3000, apks.getTotalSize());

        // Called twice on purpose: the total must fall from 3000 to 2000, not to 1000, so a
        // repeated uncheck has to be ignored.
        apks.setItemChecked(old, false);
        apks.setItemChecked(old, false);
        assertEquals(2000, apks.getTotalSize());
        // Only the still-checked item's path remains selected.
        assertEquals(Collections.singleton("/sdcard/new.apk"), model.getSelectedPaths());
    }
}
