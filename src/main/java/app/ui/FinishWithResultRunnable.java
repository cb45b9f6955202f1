/*
 * When run, closes the client's webActivity with RESULT_OK and an empty Intent. This happens only
 * if handle's code, taken modulo a divisor derived from RandomSource2 at run time, lands on its
 * one case; otherwise run does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

public class FinishWithResultRunnable implements Runnable {
    public final MainWebViewClient3 client;

    public FinishWithResultRunnable(MainWebViewClient3 client) {
        this.client = client;
    }

    private Object handle(int opCode, Object... args) {
        switch (opCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 3669:
                Intent intent = new Intent();
                client.webActivity.setResult(Activity.RESULT_OK, intent);
                client.webActivity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        handle(0xE55);
    }

    public Object dispatch(int opCode, Object... args) {
        return handle(opCode, args);
    }
}
