/*
 * Forwards clicks to the benefit activity's onBenefitClick through a private dispatch switch,
 * which call also exposes to outside code with any id and arguments.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public final class BenefitActivityClickListener implements View.OnClickListener {
    public final IxdeDorUseBenefitActivity activity;

    private Object dispatch(int id, Object... args) {
        // A case runs only when the id's remainder by the key-derived value is 2824; any other id
        // does nothing and returns null.
        switch (id % (0x5a775ccf ^ PcgRandom.getKey())) {
            case 2824:
                activity.onBenefitClick((View) args[0]);
                break;
        }
        return null;
    }

    public BenefitActivityClickListener(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dispatch(325289, view);
    }

    public Object call(int id, Object... args) {
        return dispatch(id, args);
    }
}
