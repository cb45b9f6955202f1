/*
 * Passes a failed network request on to its BCLocationActivity: onDataControlFailed and invoke
 * both go through dispatch, which hands the request and error objects to the activity's
 * onErrorResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * 공통 에러 처리
 */
public final class BCLocationFailureListener implements RequestFailureListener {

    // 공통 에러 핸들러 처리
    @Override
    public final void onDataControlFailed(Object requestObj, Object errorObj) {
        dispatch(290604, requestObj, errorObj);
    }

    public BCLocationFailureListener(final BCLocationActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int i, Object... varying) {
        // The remainder of the call code against a modulus derived from RandomSource2 picks the
        // branch; other remainders do nothing and return null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866: {
                // varying must hold the request at index 0 and the error at index 1, the order in
                // which onDataControlFailed passes them.
                Object requestObj = varying[0];
                Object errorObj = varying[1];

                activity.onErrorResult(requestObj, errorObj);
                return null;
            }
            default:
                return null;
        }
    }

    public final BCLocationActivity activity;

    @Override
    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }
}
