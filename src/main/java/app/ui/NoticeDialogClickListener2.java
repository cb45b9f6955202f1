/*
 * Dialog button listener that captures a notice model, a flag, an intent and an id when it is
 * built. On click it hands these values to IntroNoticeHandler.onChangeDateClick, together with the
 * dialog and the pressed button. The fields are final, so every click replays the same captured
 * values.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

/**
 * 공지사항 다이얼로그 버튼 클릭 리스너
 */
public final class NoticeDialogClickListener2 implements DialogInterface.OnClickListener {

    public final IntroNoticeHandler handler;
    public final BCNoticeModel model;
    public final boolean flag;
    public final Intent intent;
    public final Long id;

    public NoticeDialogClickListener2(
            IntroNoticeHandler handler,
            BCNoticeModel model,
            boolean flag,
            Intent intent,
            Long id
    ) {
        this.handler = handler;
        this.model = model;
        this.flag = flag;
        this.intent = intent;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.onChangeDateClick(
                model,
                flag,
                intent,
                id,
                dialog,
                which
        );
    }
}
