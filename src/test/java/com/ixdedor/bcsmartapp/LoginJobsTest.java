package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.melvivio.nfilter.NFilter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import localserver.LocalCardServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;

import app.ui.LoginGestureListener;
import app.ui.PrefsStore;

/** The login screen's jobs against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static LocalCardServer server;

    @Before
    public void startServerAndNetwork() throws Exception {
        server = LocalServerJobs.serverAndNetwork(server);
    }

    @Test
    public void emptyIdShowsTheCodesMessageAndAsksNoKey() throws Exception {
        TabFragment_Id page = page(login(), TabFragment_Id.class);
        ShadowAlertDialog.reset();
        page.mPasswordView.performClick();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(keypadKey(page.nFilter));
    }

    @Test
    public void passwordFieldBringsTheServersPublicKeyToTheKeypad() throws Exception {
        TabFragment_Id page = page(login(), TabFragment_Id.class);
        page.mIdView.setText("hong01");
        page.mPasswordView.performClick();

        assertEquals(server.keypadKey, waitFor(() -> keypadKey(page.nFilter)));
    }

    @Test
    public void fingerprintLoginShowsTheServersAnswer() throws Exception {
        // this device registered no fingerprint login on the server: its refusal is shown
        assertEquals("The ID or password does not match.", fingerprintLogin());
    }

    @Test
    public void serverErrorShowsTheCodesOwnMessage() throws Exception {
        String server = System.getProperty("bcsmart.server");
        System.setProperty("bcsmart.server", "https://localhost:1/");
        try {
            // nothing answers there: the screen shows its own message, a stripped literal ("" here)
            assertEquals("", fingerprintLogin());
        } finally {
            System.setProperty("bcsmart.server", server);
        }
    }

    /**
     * A fingerprint login on a device with an enrolled finger, on which the fingerprint login was switched on
     * (its hidden preference name is "" here): the message the screen shows when the login's answer is in.
     */
    private static String fingerprintLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setHasEnrolledFingerprints(true);
        fingerprints.setIsHardwareDetected(true);
        PrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "", true);
        BCLoginAcitivty login = login();
        TabFragment_FingerPrint page = page(login, TabFragment_FingerPrint.class);
        login.tabLayout.getTabAt(BCLoginAcitivty.TAB_INDEX_2).select();
        page.FINGER_IMAGE.performClick();
        // the key store the screen asks for is a stripped name: its failure message comes before the finger
        int shown = ShadowDialog.getShownDialogs().size();

        fingerprints.authenticationSucceeds();
        Dialog answer = waitFor(() -> ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null);
        return shadowOf((AlertDialog) answer).getMessage().toString();
    }

    /** The login screen, its pages laid out (the pager makes them once it is attached to the window). */
    private static BCLoginAcitivty login() {
        return Robolectric.buildActivity(BCLoginAcitivty.class).setup().get();
    }

    private static <T extends Fragment> T page(BCLoginAcitivty login, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not on the login screen");
    }

    /** The key the keypad encrypts with: it keeps it to itself (its own view can't open here). */
    private static String keypadKey(NFilter keypad) {
        try {
            Field key = NFilter.class.getDeclaredField("publicKey");
            key.setAccessible(true);
            byte[] bytes = (byte[]) key.get(keypad);
            return bytes == null ? null : new String(bytes);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests' threads and the main looper run until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200 && value.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    @Test
    public void twoSwipesInARowKeepOneBannerRotation() {
        ArrayList<LoginBannerResult> banners = BCLoginAcitivty.banners;
        BCLoginAcitivty.banners = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BCLoginAcitivty.banners.add(new LoginBannerResult());
        }
        try {
            BCLoginAcitivty login = login();
            shadowOf(Looper.getMainLooper()).idle();
            // two swipes to the next banner, each holding the rotation for one interval
            LoginGestureListener swipes = new LoginGestureListener(login);
            swipes.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0),
                    MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 100, 0), -5000, 0);
            swipes.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0),
                    MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 100, 0), -5000, 0);
            int shown = login.bannerFlipper.getDisplayedChild();

            // the hold, then one interval: one banner further
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * 3400));
            assertEquals((shown + 1) % 5, login.bannerFlipper.getDisplayedChild());
        } finally {
            BCLoginAcitivty.banners = banners;
        }
    }

    @Test
    public void loginScreenPausesOnADeviceWithoutFingerprintHardware() {
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        ActivityController<BCLoginAcitivty> screen = Robolectric.buildActivity(BCLoginAcitivty.class).setup();
        assertNull(page(screen.get(), TabFragment_FingerPrint.class).fingerprintManager);

        screen.pause();
    }

    @Test
    public void loginScreenPausesAfterAFingerIsEnrolledMeanwhile() {
        ActivityController<BCLoginAcitivty> screen = Robolectric.buildActivity(BCLoginAcitivty.class).setup();
        TabFragment_FingerPrint page = page(screen.get(), TabFragment_FingerPrint.class);
        screen.pause().resume();
        ((ShadowFingerprintManager) Shadow.extract(page.fingerprintManager)).setHasEnrolledFingerprints(true);

        screen.pause();
    }

    @Test
    public void emptyIdLoginAnswerShowsTheMessage() throws Exception {
        TabFragment_Id page = page(login(), TabFragment_Id.class);
        ShadowAlertDialog.reset();
        // an empty body read on the device is a new empty string, not the literal
        page.onLoginByIdResponse(new String());

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pinPageMarksItsShownDigitsAfterItsViewIsMadeAgain() {
        BCLoginAcitivty login = login();
        TabFragment_LockNumber page = page(login, TabFragment_LockNumber.class);
        login.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        login.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        assertSame(page.getView().findViewById(R.id.login_lock_number_off_1), page.etList.get(0));
    }
}
