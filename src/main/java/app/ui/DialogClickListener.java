/*
 * Dialog click listener that forwards each click to the held SecureWebViewClient through a switch
 * on a case code. onClick sends its own code; invoke lets other code pass any case directly.
 */
package app.ui;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final SecureWebViewClient client;

    public DialogClickListener(SecureWebViewClient client) {
        this.client = client;
    }

    private Object dispatch(int invokeCase, Object... args) {
        Object res = null;
        // The case is the code modulo (constant ^ RandomSource2.nextInt()); any other remainder
        // runs nothing and returns null, and a zero divisor throws ArithmeticException.
        switch (invokeCase % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                android.content.DialogInterface di = (android.content.DialogInterface) args[0];
                int which = (Integer) args[1];

                client.onDialogClick(di, which);
                break;
            }

        }
        return res;
    }

    @Override
    public final void onClick(android.content.DialogInterface di, int which) {
        dispatch(226068, di, which);
    }

    public Object invoke(int invokeCase, Object... args) {
        return dispatch(invokeCase, args);
    }
}
