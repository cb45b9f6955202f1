/*
 * Failure callback for a network request that only writes a debug log entry. onDataControlFailed
 * passes both failure arguments to dispatch, which logs when the fixed id's remainder modulo a
 * value from RandomSource2.nextInt() equals 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class RequestFailureHandler4 implements RequestFailureListener {
    final RequestHost owner;

    public RequestFailureHandler4(final RequestHost owner) {
        this.owner = owner;
    }

    /**
     * Returns null on both paths, so callers get no result from it.
     */
    public Object dispatch(final int n, final Object... array) {
        if (n % (0x5a775ccf ^ RandomSource2.nextInt()) == 2866) {
            final Object o = array[0];
            final Object o2 = array[1];
            DebugLog.log(ArchiveChecker.decodeMessage("",
                    (short) (RandomSource3.nextInt2() ^ 0xFFFFEC27)));
            return null;
        }
        return null;
    }

    @Override
    public void onDataControlFailed(final Object o, final Object o2) {
        this.dispatch(355097, o, o2);
    }

    @Override
    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
}
