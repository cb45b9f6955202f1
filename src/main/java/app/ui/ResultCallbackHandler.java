/*
 * Dialog button listener that passes the dialog and the pressed button's value to
 * MainWebViewClient3.onAuthDialogClick. onClick and invoke share dispatchClick, which acts only
 * when the id's remainder by a RandomSource2-derived value is 2823.
 */
package app.ui;

import android.content.DialogInterface;

public final class ResultCallbackHandler implements DialogInterface.OnClickListener {

    public final MainWebViewClient3 handler;

    public ResultCallbackHandler(final MainWebViewClient3 mainWebViewClient) {
        handler = mainWebViewClient;
    }

    private Object dispatchClick(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2823:
            DialogInterface dialogInterface = (DialogInterface) args[0];
            // onClick boxes which into an Integer through varargs and it is unboxed here; a null
            // second argument through invoke throws NullPointerException.
            int i = (Integer) args[1];
            handler.onAuthDialogClick(dialogInterface, i);
            return null;
        }
        return null;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dispatchClick(345132, dialogInterface, which);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchClick(methodId, args);
    }
}
