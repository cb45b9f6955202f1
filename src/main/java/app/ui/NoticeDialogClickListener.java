package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

/**
 * 공지 화면의 업데이트 안내 다이얼로그 확인 리스너
 */
public final class NoticeDialogClickListener implements DialogInterface.OnClickListener {
    public final BCNoticeActivity activity;

    public NoticeDialogClickListener(BCNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * which is the DialogInterface button constant (BUTTON_POSITIVE is -1), passed unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onUpdateDialogClick(dialog, which);
    }
}
