package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

public final class NoticeCancelListener implements DialogInterface.OnCancelListener {
    public final BCNoticeModel model;
    public final boolean flag;
    public final Long noticeId;
    public final Intent intent;
    public final IntroNoticeHandler owner;

    public NoticeCancelListener(IntroNoticeHandler introNoticeHandler, BCNoticeModel bCNoticeModel, boolean z, Long l, Intent intent) {
        super();
        this.owner = introNoticeHandler;
        this.model = bCNoticeModel;
        this.flag = z;
        this.noticeId = l;
        this.intent = intent;
    }

    private Object handleCancel(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2804:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                owner.onDatePickerCancel(model, flag, noticeId, intent, dialogInterface);
            default:
                return null;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        handleCancel(176439, dialogInterface);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleCancel(i, objArr);
    }
}
