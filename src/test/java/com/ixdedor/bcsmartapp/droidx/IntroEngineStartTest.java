package com.ixdedor.bcsmartapp.droidx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

/** The intro starts the engine with the app's handler: without the native library its init (100) shows the alert screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroEngineStartTest {

    @Test
    public void introStartsEngineToTheHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        // A bind to the service is answered with the real service's binder, so the intro reaches
        // the engine in the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DroidXLibraryService.class), service.onBind(new Intent()));
        Robolectric.buildActivity(BCIntroActivity.class).create();

        Intent shown = null;
        // Up to 200 polls. On timeout, shown stays null and the assertion throws.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Reading a started activity consumes it, so the loop stops at the first one.
            shown = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DroidXAlertDialog.class.getName(), shown.getComponent().getClassName());
    }
}
