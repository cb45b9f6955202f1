package com.ixdedor.bcsmartapp.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdedor.bcsmartapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Simple-login settings and their confirmation (the PIN and fingerprint screens are blocked: see the report). */
@RunWith(RobolectricTestRunner.class)
public class SimpleLoginTest {

    @Test
    public void choosingPinLoginAsksForConfirmation() {
        Activity settings = Robolectric.buildActivity(BCSimpleLoginActivity.class).setup().get();
        // If no activity is started for result, the next call returns null and the test throws.
        settings.findViewById(R.id.SIMPLE_CB_CHECK_PIN).performClick();

        assertEquals(BCSimpleLoginConfirmActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void confirmationByCertificateOpensTheCertificateList() {
        // An empty intent opens the confirmation with no extras.
        Activity confirm = Robolectric.buildActivity(BCSimpleLoginConfirmActivity.class, new Intent()).setup().get();
        confirm.findViewById(R.id.SIMPLE_RL_CERT).performClick();

        assertEquals(BCCertListActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
