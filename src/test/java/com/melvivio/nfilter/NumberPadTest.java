package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The number pad's engine takes the server's key, and digits typed on it come back to the screen encrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NumberPadTest {

    @Test
    public void typedDigitsComeBackEncrypted() {
        List<NFilterTO> results = new ArrayList<>();
        padWithFourSevenTyped(results);

        NFilterTO typed = results.get(results.size() - 1);
        assertEquals(2, typed.getPlainLength());
        assertNotEquals("47", typed.getPlainData());
        assertEquals("47", new String(NFilterUtils.getInstance().decrypt(typed.getPlainData())));
        assertFalse(typed.getEncData().isEmpty());
    }

    @Test
    public void finishBroadcastResultCarriesNoUriGrant() {
        NFilterNum pad = Robolectric.buildActivity(NFilterNum.class).get();
        new NFilterNumResultReceiver(pad).onReceive(pad, new Intent("").addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertEquals(0, shadowOf(pad).getResultIntent().getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Test
    public void serialFinishBroadcastResultCarriesNoUriGrant() {
        NFilterSerialNum serialPad = Robolectric.buildActivity(NFilterSerialNum.class).get();
        new SerialNumReceiver(serialPad).onReceive(serialPad, new Intent("").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        assertEquals(0, shadowOf(serialPad).getResultIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** A number pad on the server's key with 4 and 7 typed; each typed state goes to results. */
    private static ButtonKeypad padWithFourSevenTyped(List<NFilterTO> results) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the pad checks for a permission whose name is stripped from the sources ("" here)
        shadowOf(activity.getApplication()).grantPermissions("");
        KeypadConfig config = new KeypadConfig();
        config.setMaxLength(6);
        config.setPublicKey(NFilterUtils.base64Encode("server key".getBytes()).getBytes());
        config.setOnClickListener(results::add);

        ButtonKeypad pad = new ButtonKeypad(activity, activity.getPackageName(), config);
        assertTrue(pad.prepare());
        pad.registerClickListener();
        KeypadClickListener2 keys = new KeypadClickListener2(pad, new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        keys.onClick(key(activity, 4));
        keys.onClick(key(activity, 7));
        return pad;
    }

    private static View key(Activity activity, int tag) {
        View key = new View(activity);
        key.setTag(tag);
        return key;
    }

    @Test
    public void engineWithoutKeyGivesNoBlockSoPadsRetry() {
        assertNull(new SecureInput(null).fetchBlock(10));
    }

    @Test
    public void heldDeleteKeyRemovesOneDigitAtATime() {
        List<NFilterTO> results = new ArrayList<>();
        ButtonKeypad pad = padWithFourSevenTyped(results);
        shadowOf(Looper.getMainLooper()).idle();

        new LongClickListener(pad).onLongClick(null);
        shadowOf(Looper.getMainLooper()).runOneTask();

        assertEquals(1, results.get(results.size() - 1).getPlainLength());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test(timeout = 30000)
    public void keyRequestGivesUpAfterItsTimeout() throws Exception {
        try (ServerSocket silentServer = new ServerSocket(0)) {
            SecureInput engine = new SecureInput(null);
            engine.setTimeout(500);
            long start = System.currentTimeMillis();
            assertFalse(engine.loadKey("http://127.0.0.1:" + silentServer.getLocalPort() + "/key.xml"));
            assertTrue(System.currentTimeMillis() - start < 10000);
        }
    }

    @Test
    public void pinTypeOpensNoKeypadScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new NFilter(activity).onNFilter(null, NFilter.KEYPADPINNUM, 1);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
