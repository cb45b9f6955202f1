/*
 * Runs as a timer task that, when its dispatch code reaches the handling case, logs a decoded
 * message and then updates the shared application object: it sets wasInBackground, clears one flag
 * and stamps the current time. Both run and invoke go through the private dispatch method, which
 * picks a case from the code's remainder modulo a divisor built from RandomSource2.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.BCApplication;

import java.util.TimerTask;

public class AppBackgroundTask extends TimerTask {
    public final BCApplication application;

    public AppBackgroundTask(BCApplication application) {
        this.application = application;
    }

    private Object dispatch(int method, Object... args) {
        // Any remainder other than 3669 does nothing, and the method returns null.
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                // Decodes the message text one code point at a time
                short key = (short) (SeedSource.nextSeed() ^ 0xffffe192);
                int[] codePoints = new int[""
                        .length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    // Each code point is shifted back by key ^ count, so the offset changes with
                    // its position; the key keeps only the low 16 bits of the seed XOR.
                    codePoints[count] = shifter.fromValue(shifter.toValue(codePoint) - (key ^ count));
                    count++;
                }
                DebugLog.logInfo(new String(codePoints, 0, count));
                application.wasInBackground = true;
                BCApplication.access$002(application, false);
                BCApplication.access$802(application, System.currentTimeMillis());
        }
        return null;
    }

    public void run() {
        dispatch(88006);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
