/*
 * Robolectric test of CacheInitializer.init against a local licence server: a rejected key and a
 * failed connection must each end in an onError call.
 */
package app.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.cache.stub.LicenceServerStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheInitializerTest {
    private final LicenceServerStub server = new LicenceServerStub();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps the server url from leaking into other tests.
        System.clearProperty("app.cache.verify_url");
    }

    @Test
    public void refusedOrFailedKeyCheckReportsAnErrorAndGivesNoController() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The property points the key check at the local server.
        System.setProperty("app.cache.verify_url", server.url());
        init(context);
        assertEquals("error Api key is invalid", results.get(0));
        // The server saw exactly one key, and the 403 status is stored in shared preferences under
        // a key built from the package name.
        assertEquals(1, server.keys().size());
        assertEquals(403, context.getSharedPreferences("lorlebex_clean_cache_sdk_shared_pref", 0)
                .getInt("api_key_is_valid_" + context.getPackageName(), 0));

        // A check that fails with an exception reports too, instead of leaving the caller waiting.
        server.stop();
        init(context);
        // With the server stopped the connection fails, so the message is the exception's, of some
        // java.net type.
        assertTrue(results.get(1), results.get(1).startsWith("error java.net."));
    }

    private void init(Context context) throws InterruptedException {
        int before = results.size();
        CacheInitializer.init(context, new InitCallback() {
            @Override
            public void onSuccess(CleanController controller) {
                results.add("success");
            }

            @Override
            public void onError(String errorMessage) {
                results.add("error " + errorMessage);
            }
        });
        // Waits up to 500 times 10 ms for one new result, idling the main looper on each pass so
        // posted callbacks run.
        for (int i = 0; i < 500 && results.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
