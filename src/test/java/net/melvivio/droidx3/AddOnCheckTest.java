package net.melvivio.droidx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.melvivio.droidx3.addon.DroidXAddOnListener;
import net.melvivio.droidx3.addon.DroidXAddOnManager;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/** The add-on check runs to its listener; without a verified native library it reports -1. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AddOnCheckTest {

    @Test
    public void initializeReportsToListener() {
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
        assertEquals(-1, result[0]);
    }

    @Test
    public void managerForAServiceClassReportsAFailedBind() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DroidXLibraryService.class));

        DroidXLibraryManager manager = DroidXLibraryManager.getInstance(app, DroidXLibraryService.class);
        assertFalse(manager.startService());
    }
}
