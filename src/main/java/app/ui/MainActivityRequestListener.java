/*
 * Receives request-completion callbacks for BCMainActivityNew. onDataControlCompleted passes the
 * result to dispatch with a fixed opcode, where the matching case reads it and returns null, as
 * every other path does; the checked Exception in the signature is never thrown here.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class MainActivityRequestListener implements RequestCompletionListener {
    final BCMainActivityNew activity;

    public MainActivityRequestListener(BCMainActivityNew bCMainActivityNew) {
        this.activity = bCMainActivityNew;
    }

    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object result = args[0];
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object result) throws Exception {
        dispatch(151695, result);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
