/*
 * On a failed request for a GuardService, clears every schedule held by the shared
 * DataControlManager. onDataControlFailed and invoke reach this through dispatch, and the request
 * and error objects are not used.
 */
package app.ui;

import com.ixdedor.bcsmartapp.arxan.GuardService;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class GuardServiceFailureListener
        implements RequestFailureListener {

    final GuardService service;

    public GuardServiceFailureListener(GuardService service) {
        this.service = service;
    }

    public Object dispatch(int $i, Object... varying) {
        // The remainder of the call code against a modulus derived from RandomSource2 picks the
        // branch; other remainders do nothing.
        switch ($i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866: {
                Object requestObject = varying[0];
                Object errorObject = varying[1];

                // Clears every schedule registered with the DataControlManager singleton, not only
                // the one tied to the failed request.
                DataControlManager.getInstance().removeAllSchedule();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object requestObj, Object errorObj) {
        dispatch(384863, requestObj, errorObj);
    }

    @Override
    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }
}
