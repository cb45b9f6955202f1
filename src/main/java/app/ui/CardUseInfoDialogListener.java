package app.ui;

import android.content.DialogInterface;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * IxdeDorUseInfoActivity: item chosen in the second selector's dialog; shows it and asks again for
 * the selected bank.
 */
public class CardUseInfoDialogListener implements DialogInterface.OnClickListener {
    public final IxdeDorUseInfoActivity activity;
    private final String[] items;

    public CardUseInfoDialogListener(IxdeDorUseInfoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into items, or this throws.
        activity.subtitleText.setText(items[which]);
        // The request reuses selectedIndex, not which. Changing the label alone does not change
        // the bank that is asked for.
        IxdeDorUseInfoActivity.onIndexSelected(activity, activity.selectedIndex);
    }
}
