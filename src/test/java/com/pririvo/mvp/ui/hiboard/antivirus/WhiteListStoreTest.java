/*
 * Checks that removing one package from the stored trusted-app set keeps the others, writing the
 * set under the same preference file and key the store reads.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhiteListStoreTest {

    @Test
    public void removeDropsOneTrustedPackageAndKeepsTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        // The set starts empty because Robolectric gives each test fresh preferences.
        assertTrue(WhiteListStore.getWhiteList(context).isEmpty());
        // Nothing in the app adds entries; the test writes the stored set directly.
        context.getSharedPreferences("file_security", Context.MODE_PRIVATE).edit()
                .putStringSet("key_white_app_list", new HashSet<>(Arrays.asList("com.a", "com.b")))
                .commit();

        WhiteListStore.removeFromWhiteList(context, "com.a");

        // Compared as sets, so order does not matter, but exactly com.b must remain.
        assertEquals(Collections.singleton("com.b"), WhiteListStore.getWhiteList(context));
    }
}
