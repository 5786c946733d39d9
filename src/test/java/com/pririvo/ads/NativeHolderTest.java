/*
 * Checks NativeHolder's age rule by setting created times around the 2400 s limit, with a 5 s
 * margin on each side so the gap between the two clock reads cannot flip the result.
 */
package com.pririvo.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeHolderTest {

    /** A cached native lasts 2400 s from its load; an unset time counts as expired. */
    @Test
    public void cachedNativeExpiresAfter2400Seconds() {
        NativeHolder holder = new NativeHolder();
        assertFalse(holder.isExpired());
        holder.setCreatedTime(System.currentTimeMillis() - 2_400_000L + 5_000L);
        assertFalse(holder.isExpired());
        // 2401 s plus 5 s ago lies beyond the limit.
        holder.setCreatedTime(System.currentTimeMillis() - 2_401_000L - 5_000L);
        assertTrue(holder.isExpired());
        holder.setCreatedTime(0);
        assertTrue(holder.isExpired());
    }
}
