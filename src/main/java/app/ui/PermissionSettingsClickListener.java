/*
 * Opens a system settings screen scoped to this app when the dialog button is pressed. The intent
 * action comes from CardTextResolverE, and the data URI is a built prefix followed by the
 * activity's package name. The activity is started for a result with request code 0, so the
 * activity's result callback runs when the user returns. The button index is read but does not
 * change the path.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.activities.BCPermissionCheckActivity;

public class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final BCPermissionCheckActivity activity;

    public PermissionSettingsClickListener(BCPermissionCheckActivity bCPermissionCheckActivity) {
        this.activity = bCPermissionCheckActivity;
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // The action string is resolved at click time from a masked short, not stored in a
                // field.
                String action = CardTextResolverE.resolve("", (short) (RandomSource.nextInt() ^ 0x22aa));
                Intent intent = new Intent(action);
                short nextShort = (short) (BitStateHolder.nextShort() ^ 0x2d86);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i11 = 0;
                while (stringCharIterator.hasNext()) {
                    int codePoint = stringCharIterator.next();
                    CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                    // The key here is nextShort XOR index, added to each code point's offset; the
                    // inner loop adds 1 to i11 by carry propagation.
                    iArr[i11] = forCodePoint.apply((nextShort ^ i11) + forCodePoint.offsetOf(codePoint));
                    int i15 = 1;
                    while (i15 != 0) {
                        int i16 = i11 ^ i15;
                        i15 = (i11 & i15) << 1;
                        i11 = i16;
                    }
                }
                // Appending getPackageName() narrows the URI to this app, making the prefix plus
                // package the intent's data.
                Intent settingsIntent = intent.setData(Uri.parse(new String(iArr, 0, i11) + this.activity.getPackageName()));
                FragmentActivity fragmentActivity = this.activity;
                try {
                    // Exceptions from LaunchGuard.check are caught and ignored, so the activity is
                    // started whatever the check does.
                    LaunchGuard.check();
                } catch (Exception e) {
                }
                // Request code 0 is what the activity's result handler sees when the user returns.
                fragmentActivity.startActivityForResult(settingsIntent, 0);
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(265756, dialogInterface, Integer.valueOf(which));
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
