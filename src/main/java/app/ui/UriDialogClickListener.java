/*
 * Handles a dialog button press by dismissing the dialog and starting an activity for a stored
 * URI. The intent action is built at run time, the URI comes from the string given to the
 * constructor, and the launch runs after a LaunchGuard check whose failures are ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UriDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * The URI string is parsed only at click time, so a malformed value surfaces then, not at
     * construction.
     */
    public final String uriString;

    public UriDialogClickListener(Activity activity, String uriString) {
        this.activity = activity;
        this.uriString = uriString;
    }

    private Object dispatch(int cmd, Object... args) {
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // The dialog is dismissed before the new activity starts, so it is not left
                // showing behind it.
                dialog.dismiss();
                Activity activity = this.activity;
                Uri uri = Uri.parse(uriString);
                String action = ArchiveChecker.decodeString("", (short) (SeededRandom.nextInt() ^ 6967));
                // The intent carries the decoded action with the parsed URI as its data.
                Intent i = new Intent(action, uri);
                try {
                    // Any exception from the check is caught and ignored, so startActivity runs
                    // regardless.
                    LaunchGuard.check();
                } catch (Exception e) {
                }
                // If no installed activity can handle the action and URI, Android throws
                // ActivityNotFoundException here.
                activity.startActivity(i);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(369937, dialog, which);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
