package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The character pad's engine takes the server's key, and characters typed on it come back to the screen encrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CharPadTest {

    @Test
    public void typedCharactersComeBackEncrypted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the pad checks for a permission whose name is stripped from the sources ("" here)
        shadowOf(activity.getApplication()).grantPermissions("");
        List<NFilterTO> results = new ArrayList<>();
        KeypadConfig config = new KeypadConfig();
        config.setMaxLength(16);
        config.setPublicKey(NFilterUtils.base64Encode("server key".getBytes()).getBytes());
        config.setOnClickListener(results::add);

        NFilterKeypadView pad = new NFilterKeypadView(activity, activity.getPackageName(), config);
        assertTrue(pad.prepare());
        pad.registerClickListener();
        KeyClickListener keys = new KeyClickListener(pad);
        keys.onClick(key(activity, "a"));
        keys.onClick(key(activity, "B"));

        NFilterTO typed = results.get(results.size() - 1);
        assertEquals(2, typed.getPlainLength());
        assertNotEquals("aB", typed.getPlainData());
        assertEquals("aB", new String(NFilterUtils.getInstance().decrypt(typed.getPlainData())));
        assertFalse(typed.getEncData().isEmpty());
    }

    @Test
    public void finishBroadcastResultCarriesNoUriGrant() {
        NFilterChar pad = Robolectric.buildActivity(NFilterChar.class).get();
        pad.mHandler = new Handler(Looper.getMainLooper());
        new FinishReceiver(pad).onReceive(pad, new Intent("").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));

        assertEquals(0, shadowOf(pad).getResultIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertTrue(pad.isFinishing());
    }

    private static View key(Activity activity, String tag) {
        View key = new View(activity);
        key.setTag(tag);
        return key;
    }

    @Test
    public void modeKeyTagsAndLaysOutEveryKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("");
        KeypadConfig config = new KeypadConfig();
        config.setPublicKey(NFilterUtils.base64Encode("server key".getBytes()).getBytes());
        NFilterKeypadView pad = new NFilterKeypadView(activity, activity.getPackageName(), config);
        assertTrue(pad.prepare());
        for (int i = 0; i < pad.keyButtons.length; i++) {
            pad.keyButtons[i] = new NFilterButton(activity);
        }

        new ModeClickListener(pad).onClick(null);

        assertEquals("00", pad.keyButtons[0].getTag());
        assertEquals("36", pad.keyButtons[35].getTag());
        assertTrue(pad.keyButtons[35].hasOnClickListeners());
    }

    @Test
    public void deletingKeepsTheRemainingCharacters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("");
        KeypadConfig config = new KeypadConfig();
        config.setMaxLength(16);
        config.setPublicKey(NFilterUtils.base64Encode("server key".getBytes()).getBytes());
        NFilterKeypadView pad = new NFilterKeypadView(activity, activity.getPackageName(), config);
        assertTrue(pad.prepare());
        KeyClickListener keys = new KeyClickListener(pad);
        keys.onClick(key(activity, "a"));
        keys.onClick(key(activity, "b"));
        NFilterKeypadView.getRecords(pad)[0] = "ra";
        NFilterKeypadView.getRecords(pad)[1] = "rb";

        pad.onKeypadShown();

        assertEquals("ra", new String(config.getInputBytes()));
    }

    @Test
    public void padWithoutKeyLengthExtraGoesOnToItsLayout() {
        // the extras' names are stripped from the sources ("" here), so an intent without the key length has no text extras
        NFilterChar pad = Robolectric.buildActivity(NFilterChar.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(pad.getPackageName(), NFilterChar.getPackageNameOf(pad));
    }

    @Test
    public void secureKeypadTagsAndLaysOutEveryKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("");
        KeypadConfig config = new KeypadConfig();
        config.setPublicKey(NFilterUtils.base64Encode("server key".getBytes()).getBytes());
        SecureKeypadController pad = new SecureKeypadController(activity, activity.getPackageName(), config);
        assertTrue(pad.prepare());
        for (int i = 0; i < pad.keyButtons.length; i++) {
            pad.keyButtons[i] = new NFilterButton(activity);
        }

        // the state the pad lays its keys out in when it is first shown
        SecureKeypadController.accessApplyState(pad, -339311549335331991L);

        assertTrue(((String) pad.keyButtons[35].getTag()).startsWith("36"));
        assertTrue(pad.keyButtons[35].hasOnClickListeners());
    }
}
