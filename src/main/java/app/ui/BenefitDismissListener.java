package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public class BenefitDismissListener implements View.OnClickListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDismissListener(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatchDismiss(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.dialog.dismiss();
                this.activity.dialog = null;
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        dispatchDismiss(320328, view);
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchDismiss(opcode, args);
    }
}
