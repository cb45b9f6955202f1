/*
 * Shows a dialog over the lock screen with a message taken from the launching intent, and shuts
 * the app down when its single button is pressed. onCreate decodes the intent extra key, the title
 * and the button label at runtime, then builds the dialog with a DialogClickListener5 bound to
 * this activity. onDialogClick runs exitApp, which stops the DroidXLibraryManager service if an
 * instance exists, finishes the activity and kills the process.
 */
package com.ixdedor.bcsmartapp.droidx;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import app.ui.CharTransform;
import app.ui.DialogClickListener5;
import app.ui.PlatformUtils;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectionUtil;
import app.ui.SeededRandom;
import app.ui.StringCharIterator;

public class DroidXAlertDialog extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Removes title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog visible over whatever lies
        // beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(						// show over the lock screen and turn the screen on
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent i = getIntent();
        // The extra's key is decoded at runtime from two derived shorts; if the intent lacks that
        // extra, msg is null and the dialog shows no message.
        String msg = i.getStringExtra(PlatformUtils.decodeName("\u001bJ\u0015",
                (short)(RandomSource2.key() ^ 0xffffa8d0),
                (short)(RandomSource2.key() ^ 0xfffff890)));

        // custom dialog
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(ReflectionUtil.transformTextShifted("\ubc25\u22d4", (short)(SeededRandom.seed() ^ 0x51c)));
        alertbox.setMessage(msg);

        DialogClickListener5 listener = new DialogClickListener5(this); //버튼클릭 리스너

        // decode the button label character by character
        short key = (short)(RandomSource3.key() ^ 0xffffc026);
        short step = (short)(RandomSource3.key() ^ 0xffffefe7);
        int[] codes = new int["\ud438\ue88d".length()];
        StringCharIterator iterator = new StringCharIterator("\ud438\ue88d");
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.of(ch);
            // Multiplication binds before XOR, so the offset is (index * step) ^ key; at index 0
            // it is just key, and at index 1 it is step ^ key.
            codes[index] = transform.fromCode(transform.toCode(ch) - (index * step ^ key));
            index++;
        }
        // Only the first index entries are used, which equals the source string's length once the
        // loop ends.
        alertbox.setPositiveButton(new String(codes, 0, index),listener);
        // Back and outside taps cannot dismiss the dialog, so the button is the only way out.
        alertbox.setCancelable(false);
        alertbox.show();
    }

    private void exitApp()
    {
        // The null check keeps exitApp working when no library manager instance exists.
        if(DroidXLibraryManager.getInstance() != null )
        {
            DroidXLibraryManager.getInstance().stopService();
        }
        moveTaskToBack(true);
        finish();
        // Killing the process after finish ends every component still running in it, not just this
        // activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
   
    public void onDialogClick(DialogInterface dialog, int which) {
        exitApp();
    }
}
