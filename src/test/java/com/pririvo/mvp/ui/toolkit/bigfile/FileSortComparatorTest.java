/*
 * Pins what each FileSortComparator mode means by sorting a copy of three files with distinct
 * names and sizes and comparing the resulting name order.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import static org.junit.Assert.assertEquals;

import com.pririvo.mvp.model.SelectionState;

import app.sdcard.CacheInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSortComparatorTest {

    /**
     * Only name and size vary; the path is built from the name.
     */
    private static SelectionState file(String name, long size) {
        SelectionState state = new SelectionState();
        state.setItem(new CacheInfo(name, "/sdcard/" + name, size, 0));
        return state;
    }

    private static List<String> sorted(int mode, List<SelectionState> files) {
        // Sorting a copy keeps the shared input list unchanged for every mode.
        List<SelectionState> copy = new ArrayList<>(files);
        Collections.sort(copy, new FileSortComparator(mode));
        List<String> names = new ArrayList<>();
        for (SelectionState s : copy) {
            names.add(s.getItem().getName());
        }
        return names;
    }

    @Test
    public void sortOptionsOrderByNameIgnoringCaseOrBySize() {
        // Sizes 300, 100 and 200 do not follow name order, so the name and size orders differ:
        // largest first gives b, c, A and smallest first gives A, c, b.
        List<SelectionState> files = Arrays.asList(file("b.mp4", 300), file("A.zip", 100), file("c.pdf", 200));

        // Mode 1 is A to Z, 2 is Z to A, 3 is largest first and 4 is smallest first.
        assertEquals(Arrays.asList("A.zip", "b.mp4", "c.pdf"), sorted(1, files));
        assertEquals(Arrays.asList("c.pdf", "b.mp4", "A.zip"), sorted(2, files));
        assertEquals(Arrays.asList("b.mp4", "c.pdf", "A.zip"), sorted(3, files));
        assertEquals(Arrays.asList("A.zip", "c.pdf", "b.mp4"), sorted(4, files));
        // The presenter starts at 0, which sorts like 3: largest first.
        assertEquals(sorted(3, files), sorted(0, files));
    }
}
