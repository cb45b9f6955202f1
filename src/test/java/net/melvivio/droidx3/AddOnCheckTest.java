package net.melvivio.droidx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.melvivio.droidx3.addon.DroidXAddOnListener;
import net.melvivio.droidx3.addon.DroidXAddOnManager;

/** The add-on check runs to its listener; without a verified native library it reports -1. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AddOnCheckTest {

    @Test
    public void initializeReportsToListener() {
        // A one-element array lets the anonymous listener pass its code out through an effectively
        // final local.
        final int[] result = {0};
        DroidXAddOnManager manager = new DroidXAddOnManager(new DroidXAddOnListener() {
            @Override
            public void onCompleteInit(int code) {
                result[0] = code;
            }

            @Override
            public void onCheckedConnection(String checked) {
            }
        });

        assertTrue(manager.initialize(RuntimeEnvironment.getApplication()));
        // This is read right after initialize returns, so the listener must have been called
        // before initialize returned.
        assertEquals(-1, result[0]);
    }
}
