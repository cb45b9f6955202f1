/*
 * Dismisses a dialog after telling the held completion listener, if there is one, that the data
 * work finished, passing null as the result. The call goes through dispatch, which acts only on
 * case 2823.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class RequestDialogListener implements DialogInterface.OnClickListener {
    public final RequestCompletionListener listener;

    public RequestDialogListener(RequestCompletionListener listener) {
        this.listener = listener;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];

                int which = (Integer) args[1];

                // Any exception from the listener is printed and swallowed, so the dismiss below
                // still runs.
                try {
                    if (listener != null) {
                        listener.onDataControlCompleted(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
        }
        return null;
    }

    public void onClick(DialogInterface dialog, int which) {
        dispatch(42511, dialog, which);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
