/*
 * Captures a notice, a flag, a timestamp and an intent at construction. When the dialog button is
 * pressed, it passes them, with the dialog and button index, to IntroNoticeHandler.onConfirmClick.
 * invoke reaches the same call when the opcode's remainder, modulo a key from RandomSource2, is
 * 2823.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

public final class NoticeClickListener3 implements DialogInterface.OnClickListener {
    public final IntroNoticeHandler handler;
    public final BCNoticeModel notice;
    public final boolean flag;
    public final Long timestamp;
    public final Intent intent;

    public NoticeClickListener3(IntroNoticeHandler handler,
                                BCNoticeModel notice,
                                boolean flag,
                                Long timestamp,
                                Intent intent) {
        this.handler = handler;
        this.notice = notice;
        this.flag = flag;
        this.timestamp = timestamp;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.onConfirmClick(notice, flag, timestamp, intent, dialog, which);
    }

    // ---- opcode dispatch ----
    private Object dispatch(int opcode, Object... a) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) a[0];
                // The second argument must be a boxed Integer; a null throws NullPointerException
                // on unboxing.
                int which = (Integer) a[1];
                onClick(dialog, which);
                return null;
            }
        }
        return null;
    }

    public Object invoke(int opcode, Object... a) {
        return dispatch(opcode, a);
    }
}
