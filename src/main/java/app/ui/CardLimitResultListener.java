package app.ui;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

/**
 * The bank chosen in BCMainCardLimitActivity's bank list dialog: its limits are asked for.
 * 9999 means the dialog was closed with nothing chosen.
 */
public class CardLimitResultListener implements DispatchListener {

    public final BCMainCardLimitActivity activity;

    public CardLimitResultListener(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int index) {
        // The flag is cleared on every answer, including a dismissal with nothing chosen.
        activity.dialogShown = false;
        // Choosing the bank that is already shown sends no new request.
        if (index == 9999 || index == activity.bankIndex) {
            return;
        }
        activity.bankIndex = index;
        BCMainCardLimitActivity.invokeVoid(activity);
    }

    @Override
    public Object invoke(int code, Object... args) {
        onEvent((Integer) args[0]);
        return null;
    }
}
