/*
 * Callback contract for the notice check, covering its result, show and dismiss events, proceeding
 * or skipping, and a generic invoke by id.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

/**
 * 공지 확인 결과 콜백 인터페이스 (IntroNoticeHandler)
 */
public interface NoticeListCallbacks {
    void onNoticeResult(int messageId, BCNoticeModel model);
    void onProceed();
    void onNoticeShown();
    void onNoticeDismissed();
    void onSkip();
    Object invoke(int id, Object... args);
}
