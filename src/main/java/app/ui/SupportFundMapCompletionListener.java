/*
 * Passes a finished request's result to the owning activity's onShopListResponse by way of
 * dispatch. Any throwable raised inside dispatch, checked exceptions included, is rethrown
 * unchanged, so the caller of onDataControlCompleted sees the original exception.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class SupportFundMapCompletionListener implements RequestCompletionListener {
    public final BCSupportFundMapActivity supportFundMapActivity;

    public SupportFundMapCompletionListener(BCSupportFundMapActivity bCSupportFundMapActivity) {
        this.supportFundMapActivity = bCSupportFundMapActivity;
    }

    // Callbacks are routed through this keyed switch.
    public Object dispatch(int code, Object... args) {
        try {
            switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865: {
                    Object result = args[0];
                    this.supportFundMapActivity.onShopListResponse(result);
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement never gets a value to throw.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDataControlCompleted(Object result) {
        dispatch(191383, result);
    }

    @Override
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without being declared, because
        // generic types are erased at run time.
        throw (T) thrown;
    }
}
