/*
 * Captures a notice model, a flag, a notice id and an Intent at construction. When the dialog is
 * cancelled, it passes all of them plus the dialog to IntroNoticeHandler.onDatePickerCancel.
 * onCancel and dispatch share handleCancel, which acts only when the selector's remainder equals
 * 2804.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

public final class NoticeCancelListener implements DialogInterface.OnCancelListener {
    public final BCNoticeModel model;
    public final boolean flag;
    /**
     * A boxed Long, so it may be null, and it is passed on unchanged.
     */
    public final Long noticeId;
    public final Intent intent;
    public final IntroNoticeHandler owner;

    public NoticeCancelListener(IntroNoticeHandler owner, BCNoticeModel model, boolean flag, Long noticeId, Intent intent) {
        super();
        this.owner = owner;
        this.model = model;
        this.flag = flag;
        this.noticeId = noticeId;
        this.intent = intent;
    }

    private Object handleCancel(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2804:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                // Arguments keep the constructor's order, with the cancelled dialog appended last.
                owner.onDatePickerCancel(model, flag, noticeId, intent, dialogInterface);
            default:
                return null;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        handleCancel(176439, dialogInterface);
    }

    public Object dispatch(int code, Object... args) {
        return handleCancel(code, args);
    }
}
