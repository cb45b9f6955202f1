package com.ixdedor.bcsmartapp.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

/** The fingerprint screens, up to the names that the sources strip (the key store's, the permission's, the callers'). */
@RunWith(RobolectricTestRunner.class)
public class FingerprintScreensTest {

    @Test
    public void setupWithoutTheFingerprintServiceShowsTheNoHardwareMessage() {
        // a device without the fingerprint feature runs no fingerprint service
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        ActivityController<BCSimpleFinger2Activity> screen = Robolectric.buildActivity(BCSimpleFinger2Activity.class);

        // after the message the setup asks for a permission whose name is stripped (""), which the request refuses
        assertThrows(IllegalArgumentException.class, screen::create);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void fingerScreenResumesAndPausesAfterItsKeyFailed() {
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // the key store's name is stripped, so making the key fails (its message, stripped too, shows no dialog); the
        // callers' names are stripped as well, so the screen also finishes in onCreate, and the host resumes it all the same
        ActivityController<BCSimpleFingerActivity> screen = Robolectric.buildActivity(BCSimpleFingerActivity.class).setup();
        screen.pause();

        assertNull(screen.get().authCallback);
    }

    @Test
    public void fingerScreenWithoutTheFingerprintServiceOpens() {
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        // the callers' names are stripped, so the screen finishes in onCreate; the host resumes and pauses it all the same
        ActivityController<BCSimpleFingerActivity> screen = Robolectric.buildActivity(BCSimpleFingerActivity.class).setup();
        screen.pause();

        assertNull(screen.get().authCallback);
    }
}
