/*
 * Starts the usage-statement activity when a row is clicked, using the context taken from the
 * card-use-amount adapter. Both onClick and invoke go through dispatchCall, whose matching case
 * builds the intent, calls LaunchHook.onLaunch and then starts the activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementnewActivity;

public class UsageStatementClickListener3 implements View.OnClickListener {

    public final CardUseAmountAdapter adapter;


    public UsageStatementClickListener3(final CardUseAmountAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 2824:
                {
                    View view = (View) args[0];
                    // The adapter's context is read through a static accessor that takes the
                    // adapter, both here and again for startActivity below.
                    Intent intent = new Intent(CardUseAmountAdapter.getContext(adapter), MyIxdeDorUsageStatementnewActivity.class);
                    // startActivity needs FLAG_ACTIVITY_NEW_TASK when the context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context = CardUseAmountAdapter.getContext(adapter);
                    try {
                        // Any Exception from LaunchHook.onLaunch is caught and ignored, so the
                        // activity still starts; Errors are not caught.
                        LaunchHook.onLaunch();
                    } catch (Exception e) {}
                    context.startActivity(intent);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(final View view) {
        dispatchCall(146693, view);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
