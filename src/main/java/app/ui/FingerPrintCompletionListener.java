/*
 * Receives request completion callbacks and passes the result object to the fingerprint fragment's
 * lambda method for requestLoginByFP. Both onDataControlCompleted and dispatch go through handle,
 * which acts only when op modulo a value derived from BitStateHolder.nextStateWord() equals 2865.
 * Any throwable from the fragment is rethrown unchanged, checked ones included, without wrapping.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class FingerPrintCompletionListener implements RequestCompletionListener{


    public final TabFragment_FingerPrint fingerPrint;

    public FingerPrintCompletionListener(TabFragment_FingerPrint fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    private Object handle(int op, Object... args) {
        try {
            switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
                case 2865:
                    {
                        Object object = args[0];
                        fingerPrint._lambda$requestLoginByFP$0$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint(object);
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached; it only gives the catch
            // block a complete exit path.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(Object object){
        handle(221149, object);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
