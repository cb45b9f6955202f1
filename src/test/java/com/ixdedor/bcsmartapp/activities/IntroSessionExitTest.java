package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

import java.time.Duration;
import java.util.List;

import localserver.LocalCardServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.SessionTimer;

/**
 * The start (BCApplication, then the intro, then the login screen), the server's notice and forced update,
 * the session timeout and the exit screen, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroSessionExitTest {

    private static LocalCardServer server;

    @Before
    public void startServerAndNetwork() throws Exception {
        server = LocalServerJobs.serverAndNetwork(server);
    }

    @Test
    public void startGoesFromIntroToLoginAndSoDoesASecondStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BCApplication.class, app.getClass());
        shadowOf(app).grantPermissions(BCPermissionCheckActivity.getMissingPermissions(app));
        Robolectric.buildActivity(BCIntroActivity.class).setup();
        assertEquals(BCLoginAcitivty.class.getName(), nextStartedActivity(app));
        // the login screen clears the session token to "", which is no session
        Robolectric.buildActivity(BCLoginAcitivty.class).setup();
        Robolectric.buildActivity(BCIntroActivity.class).setup();
        assertEquals(BCLoginAcitivty.class.getName(), nextStartedActivity(app));
    }

    @Test
    public void sessionTimeoutGoesBackToLogin() {
        BCApplication app = (BCApplication) RuntimeEnvironment.getApplication();
        // the main screen's timer runs before the session timer replaces it
        app.mTimer = new SessionTimer(app, 600000, 1000L);
        app.setSessionTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(BCLoginAcitivty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitGoesBackToLogin() throws Exception {
        Robolectric.buildActivity(ExitActivity.class).setup();
        assertEquals(BCLoginAcitivty.class.getName(), nextStartedActivity(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noticeFromServerOpensNoticeScreenThenLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(BCPermissionCheckActivity.getMissingPermissions(app));
        String url = System.getProperty("bcsmart.server") + "notice";
        List<String[]> rows = server.data.put("notice", List.<String[]>of(new String[] {"notice", "Y", "Y", url, "1.0.0", ""}));
        try {
            BCIntroActivity intro = Robolectric.buildActivity(BCIntroActivity.class).setup().get();
            Intent notice = nextStarted(app);
            assertEquals(BCNoticeActivity.class.getName(), notice.getComponent().getClassName());
            // the notice screen's OK (RESULT_OK) goes on to the login screen
            shadowOf(intro).receiveResult(notice, Activity.RESULT_OK, null);
            assertEquals(BCLoginAcitivty.class.getName(), nextStartedActivity(app));
        } finally {
            server.data.put("notice", rows);
        }
    }

    @Test
    public void serverMinimumVersionForcesUpdate() throws Exception {
        // the manifest's version (1.0) is below the server's minimum
        List<String[]> rows = server.data.put("notice", List.<String[]>of(new String[] {"notice", "Y", "N", "", "2.0.0", "update"}));
        try {
            Robolectric.buildActivity(BCIntroActivity.class).setup();
            for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals("update", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            server.data.put("notice", rows);
        }
    }

    /** Waits for the server's answers (other threads) and returns the next activity started. */
    private static String nextStartedActivity(Application app) throws InterruptedException {
        Intent intent = nextStarted(app);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void sessionTimerStartsWhenNoTimerRanBefore() {
        BCApplication app = (BCApplication) RuntimeEnvironment.getApplication();
        app.setSessionTimer();
        assertTrue(app.mTimer instanceof SessionTimer);
        assertTrue(app.mIsTimerRunning.get());
    }
}
