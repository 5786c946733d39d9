/*
 * Checks ChainLevels for chain sizes 3 to 7: for each index that can fill, the level that
 * wrapIndex picks must exist among the windows from buildLevelIndexes and must contain that index.
 */
package com.lanbelor.ads.chain.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class ChainLevelsTest {

    /** Every level that a fill can save (wrapIndex) has its window of three AdMob units. */
    @Test
    public void everySavedLevelHasAWindow() {
        for (int size = 3; size <= 7; size++) {
            List<List<Integer>> windows = ChainLevels.Companion.buildLevelIndexes(size).getSecond();
            for (int filled = 0; filled < size; filled++) {
                int level = ChainLevels.Companion.wrapIndex(size, filled);
                assertTrue("size " + size + " level " + level, level < windows.size());
                assertTrue(windows.get(level).contains(filled));
            }
        }
        // For size 4, level 1's window holds indexes 1, 2 and 3.
        assertEquals("[1, 2, 3]", ChainLevels.Companion.buildLevelIndexes(4).getSecond().get(1).toString());
    }
}
