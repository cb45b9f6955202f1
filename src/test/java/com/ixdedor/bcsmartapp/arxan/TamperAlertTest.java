package com.ixdedor.bcsmartapp.arxan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.common.util.AlertWarning;

/** A detection that the guard reports shows the tamper alert; its button leads to the exit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TamperAlertTest {

    @Test
    public void detectionShowsAlertThenExit() {
        BCBaseActivity.TamperVirtualControlDetected(); // as the guard reports it

        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArxanAlertDialog.class.getName(), alert.getComponent().getClassName());
        ArxanAlertDialog dialog = Robolectric.buildActivity(ArxanAlertDialog.class, alert).setup().get();
        dialog.findViewById(R.id.ACTIVITY_DIALOG_BUTTON).performClick();

        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void warningServiceShowsATouchableSystemAlert() {
        Robolectric.buildService(AlertWarning.class).create().startCommand(0, 1);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, lp.type);
        assertEquals(0, lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals(0f, lp.dimAmount, 0f);
    }
}
