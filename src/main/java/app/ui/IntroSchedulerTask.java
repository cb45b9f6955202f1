/*
 * Runnable that, when its code selects the work case, fetches the DataControlManager singleton,
 * hands it to the intro activity and starts its scheduled command asynchronously.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

public class IntroSchedulerTask implements Runnable {
    public final BCIntroActivity activity;

    public IntroSchedulerTask(BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        dispatch(405510);
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        // Only a remainder of 3669 does anything; other results return null without touching the
        // activity.
        switch (i % intSeed) {
            case 3669:
                DataControlManager dataControlManager = DataControlManager.getInstance();
                // The activity gets the manager reference before the async command is launched.
                this.activity.setDataControlManager(dataControlManager);
                dataControlManager.runScheduledCommandOnAsync();
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
