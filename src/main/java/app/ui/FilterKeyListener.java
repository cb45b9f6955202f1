/*
 * Receives a request's result, hides the login fragment's progress indicator and stores the result
 * as its key string. When that key is non-empty, the trimmed key is handed to the fragment's
 * filter.
 */
package app.ui;

import android.text.TextUtils;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class FilterKeyListener implements RequestCompletionListener {

    public final LoginFragment filterOwner;

    public FilterKeyListener(LoginFragment owner) {
        filterOwner = owner;
    }

    private Object route(int fc, Object... p) {
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2865: {
                Object dataResultObject = p[0];
                filterOwner.closeProgress();
                // The cast accepts a String or null. A null result is stored as it is.
                filterOwner.nFilterPublicKey = (String) dataResultObject;
                // TextUtils.isEmpty treats both null and "" as empty, so setPublicKey is skipped
                // in those cases. A key of only spaces passes this check and reaches setPublicKey
                // as an empty string after trim.
                if (!TextUtils.isEmpty(filterOwner.nFilterPublicKey)) {
                    filterOwner.filter.setPublicKey(filterOwner.nFilterPublicKey.trim());
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object dataResultObject) throws Exception {
        route(384862, dataResultObject);
    }

    @Override
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
