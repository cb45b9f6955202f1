package com.ixdedor.bcsmartapp.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.LocalServerJobs;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.webview.MediaWebView;

/** Location consent against the local server, and the visual ARS registration on the portal's replacement. */
@RunWith(RobolectricTestRunner.class)
public class ArsLocationTest {

    private static LocalCardServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServerJobs.serverAndNetwork(server);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void consentReachesTheServer() throws Exception {
        // the member the login left in the session
        app.ui.SessionState.getInstance().setNickname("M0002");
        Activity screen = Robolectric.buildActivity(BCLocationActivity.class).setup().get();
        screen.findViewById(R.id.LOCATION_CB).performClick();
        String[] member = server.data.get("member").get(1);
        for (int i = 0; i < 200 && !"N".equals(member[10]); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the consent value the app sends is hidden: the server records what it received
        assertEquals("N", member[10]);
    }

    @Test
    public void arsRegistrationShowsSuccess() throws Exception {
        Activity screen = Robolectric.buildActivity(BCShowArsActivity.class).setup().get();
        screen.findViewById(R.id.SMART_CB).performClick();
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null);
        assertEquals(screen.getString(R.string.txt_show_ars_regist_success), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void downloadOfANameWithoutDotKeepsTheName() {
        // the visual ARS's web view, as WebViewActivity makes it
        MediaWebView web = new MediaWebView(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(web).getDownloadListener().onDownloadStart("https://localhost/files/report", "", "", "application/pdf", 10);

        assertEquals("report", web.downloadInfo.extra);
    }
}
