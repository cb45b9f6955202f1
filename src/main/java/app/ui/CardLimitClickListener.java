package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

/**
 * 한도 조회 및 변경 전체화면의 클릭 이벤트를 액티비티로 전달하는 클래스
 *
 */
public final class CardLimitClickListener implements View.OnClickListener {
    public final BCMainCardLimitListActivity activity;
    public CardLimitClickListener(BCMainCardLimitListActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onNextClick(view);
    }
}
