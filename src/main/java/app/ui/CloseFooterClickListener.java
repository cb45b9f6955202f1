package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.CloseWarningFooter;

public class CloseFooterClickListener implements View.OnClickListener {

    public final CloseWarningFooter footer;

    public final CloseDialogFragment dialog;

    public CloseFooterClickListener(CloseWarningFooter cWF, CloseDialogFragment closeDialogFragment) {
        this.footer = cWF;
        this.dialog = closeDialogFragment;
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.dialog.dismiss();
                CloseWarningFooter.accessSetHidden(this.footer, true);
                return null;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        dispatch(52434, (Object) view);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }
}
