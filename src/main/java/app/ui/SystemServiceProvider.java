/*
 * Hands out the stored context and context-based system objects: the fingerprint manager, the
 * input method manager and default shared preferences. Each public getter passes a fixed id and
 * its context to dispatchCall, and the remainder of that id against a SwitchKey-derived divisor
 * picks the case that builds the object. Every getter uses the context passed to it, except
 * getAppContext, which returns the stored field.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class SystemServiceProvider {

    public final Context context;

    public SystemServiceProvider(final Context context) {
        this.context = context;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        Object result;
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            // Returns the context given to the constructor, which is never replaced because the
            // field is final.
            case 1:
                result = context;
                break;
            case 2:
                result = FingerprintManagerCompat.from((Context) args[0]);
                break;
            case 3:
                {
                    // The service name is built at run time. Each code point is converted by its
                    // CharMapper, shifted by two MaskSource-derived values plus its index, and
                    // converted back.
                    Context ctx = (Context) args[0];
                    // decodes the service name
                    short key = (short) (MaskSource.value() ^ 0x57fd);
                    short offset = (short) (MaskSource.value() ^ 0x234b);
                    int[] codes = new int["<@AEC-:1?28,".length()];
                    CodePointReader reader = new CodePointReader("<@AEC-:1?28,");
                    int count = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharMapper mapper = CharMapper.forCode(c);
                        codes[count] = mapper.fromValue(key + count + mapper.toValue(c) + offset);
                        count++;
                    }
                    // getSystemService returns null when the name is not a known service, and the
                    // cast assumes the service is an InputMethodManager.
                    result = (InputMethodManager) ctx.getSystemService(new String(codes, 0, count));
                    break;
                }
            case 4:
                result = PreferenceManager.getDefaultSharedPreferences((Context) args[0]);
                break;
            default:
                return null;
        }
        return result;
    }

    public InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) dispatchCall(277819, context);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }

    public FingerprintManagerCompat getFingerprintManager(Context context) {
        return (FingerprintManagerCompat) dispatchCall(198442, context);
    }

    public Context getAppContext() {
        return (Context) dispatchCall(59533);
    }

    public SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) dispatchCall(19848, context);
    }
}
