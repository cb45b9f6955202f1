package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A permission asked for through the helper, answered under the caller's own request code. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void requestCarriesTheCallersCode() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.requestPermission(screen, Manifest.permission.CAMERA, 7);

        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
    }
}
