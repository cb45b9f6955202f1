package net.melvivio.droidx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/** The manager binds its service and starts the engine; with no native engine the listener hears 100. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class EngineStartTest {

    @Test
    public void startReportsEngineWithoutLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DroidXLibraryService.class), service.onBind(new Intent()));
        final CountDownLatch noLibrary = new CountDownLatch(1);
        DroidXLibraryManager manager = DroidXLibraryManager.getInstance(app);
        manager.setDXCallbackListener(new DroidXCallbackListenerV2() {
            public void callbackInit(int resultCode) {
                if (resultCode == 100) {
                    noLibrary.countDown();
                }
            }
            public void measureUpdateEngine(String info) {}
            public void updateProgress(int progressPercent, String info) {}
            public void callbackUpdate(int resultCode) {}
            public void callbackRealTimeMalware(int resultCode) {}
            public void callbackMalware(int resultCode) {}
            public void callbackMalwareResult(int resultCode, int resultValue, Map lstResult) {}
            public void callbackDetailMalware(int id) {}
            public void callbackRoot(int rootingStatus) {}
        });

        assertTrue(manager.startService());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(noLibrary.await(10, TimeUnit.SECONDS));
    }
}
