package com.ixdedor.bcsmartapp.droidx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ixdedor.bcsmartapp.common.BCApplication;

/** The application's start runs the add-on check to its callback, which keeps the result (-1: no verified library). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppAddOnCheckTest {

    @Test
    public void startRunsAddOnCheckToCallback() {
        BCApplication application = (BCApplication) RuntimeEnvironment.getApplication();
        // The check ran while the application started, before this test. -1 is the kept result
        // when no library is verified.
        assertEquals(-1, BCApplication.access$100(application));
    }
}
