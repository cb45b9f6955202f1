/*
 * A Runnable that, when run, calls the fingerprint fragment's second requestLoginByFP lambda. run
 * passes a fixed op code to handle, which makes the call only when op modulo a value derived from
 * BitStateHolder.nextStateWord() equals 3669.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;

public final class FingerPrintLoginRunnable implements Runnable{


    public final TabFragment_FingerPrint fragment;

    public FingerPrintLoginRunnable(TabFragment_FingerPrint fingerPrint) {
        this.fragment = fingerPrint;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 3669:
                fragment._lambda$requestLoginByFP$1$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint();
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void run(){
        handle(177304);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
