/*
 * Runnable bound to a BCApplication that decides whether to run the application's remote check or
 * try again later, using values read through the application's access methods. run sends a fixed
 * selector to dispatch, which reduces it modulo a runtime value to pick the case.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.BCApplication;

public class RemoteCheckTask implements Runnable {

    public final BCApplication application;

    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 3669:
                // Runs the check only when access$000 is true and access$100 is positive; when
                // access$100 is zero, the runnable from access$300 is reposted after 500 ms; any
                // other combination does nothing.
                if (BCApplication.access$000(application) && BCApplication.access$100(application) > 0) {
                    BCApplication.access$200(application).runRemoteCheck(application.getApplicationContext());
                } else if (BCApplication.access$100(application) == 0) {
                    BCApplication.access$400(application).postDelayed(BCApplication.access$300(application), 500L);
                }
                return null;
            default:
                return null;
        }
    }

    public RemoteCheckTask(BCApplication app) {
        application = app;
    }

    @Override
    public void run() {
        dispatch(202109);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
