package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final RequestCompletionListener listener;

    public DialogConfirmListener(RequestCompletionListener presenterClass) {
        this.listener = presenterClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleConfirm(156614, dialog, which);
    }

    private Object handleConfirm(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2823: {
                DialogInterface dialog = (DialogInterface) params[0];
                int which = (Integer) params[1];
                try {
                    listener.onDataControlCompleted(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleConfirm(i, args);
    }
}
