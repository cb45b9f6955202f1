package app.ui;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

/**
 * 공지사항 목록 콜백 인터페이스
 */
public interface NoticeListCallbacks {
    void onItemSelected(int position, BCNoticeModel model);
    void onComplete();
    void onRefresh();
    void onEmpty();
    void onError();
}
