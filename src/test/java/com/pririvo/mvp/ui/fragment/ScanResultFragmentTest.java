/*
 * Feeds ScanResultFragment 35 app cards and checks how setScanResults reorders and marks them in
 * the given list itself. Kept apps move to the end unchecked, the first 30 of the others are
 * checked and expanded, and only the first kept app carries the header.
 */
package com.pririvo.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririvo.mvp.model.scan.ListCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanResultFragmentTest {

    @Test
    public void keptAppsGoLastUncheckedAndAtMost30OthersAreChecked() {
        List<ListCard> cards = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            ListCard card = new ListCard(null, "app" + i, "com.app" + i);
            // three apps of the keep list
            card.setSelected(i % 12 == 0);
            cards.add(card);
        }
        ScanResultFragment fragment = ScanResultFragment.newInstance(3, "home");
        fragment.setScanResults(cards, 3);

        // setScanResults reorders the list it was given, so cards.get(i) reads the new order.
        for (int i = 0; i < 35; i++) {
            ListCard card = cards.get(i);
            // After the call, indexes 32 to 34 hold the three kept apps, and 0 to 31 hold the 32
            // others.
            assertEquals(i >= 32, card.isSelected());
            // Only indexes 0 to 29 are expanded: the cap of 30 leaves the others at 30 and 31
            // unexpanded and, as checked below, unchecked.
            assertEquals(i < 30, card.isExpanded());
            // the "keep awake" header goes above the first kept app only
            assertEquals(i == 32, card.isVisible());
        }
        assertEquals(30, fragment.getCheckedCount());
        assertTrue(fragment.getCheckedItems().contains(cards.get(0)));
        assertFalse(fragment.getCheckedItems().contains(cards.get(31)));
    }
}
