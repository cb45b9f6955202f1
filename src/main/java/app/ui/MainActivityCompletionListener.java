/*
 * Completion callback for main-screen requests. It holds the main activity but ignores the result,
 * so a completed request has no further effect here.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

/**
 * MainActivity 데이터 완료 리스너
 */
public class MainActivityCompletionListener implements RequestCompletionListener {

    final BCMainActivityNew activity;

    public MainActivityCompletionListener(BCMainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        // 완료 시 별도 처리 없음
    }
}
