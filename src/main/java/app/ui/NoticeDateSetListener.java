package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

/**
 * 공지 다시보지 않음 날짜 선택 리스너
 */
public final class NoticeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final IntroNoticeHandler handler;
    public final BCNoticeModel model;
    public final boolean flag;
    public final Intent intent;

    /**
     * Model, flag and intent are fixed here and go with every date chosen in this dialog.
     */
    public NoticeDateSetListener(IntroNoticeHandler handler, BCNoticeModel model, boolean flag, Intent intent) {
        this.handler = handler;
        this.model = model;
        this.flag = flag;
        this.intent = intent;
    }

    /**
     * month is zero-based as DatePicker gives it (0 is January) and is passed on unchanged.
     */
    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        handler.onDateSet(model, flag, intent, picker, year, month, dayOfMonth);
    }
}
