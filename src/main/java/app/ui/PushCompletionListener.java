/*
 * Completion callback for push settings. It passes the response to the activity's onBenefitResult
 * and lets any failure from that call propagate unchanged.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

/**
 * 푸시 설정 완료 리스너
 */
public final class PushCompletionListener implements RequestCompletionListener {

    public final BCPushActivity activity;

    public PushCompletionListener(BCPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlCompleted(Object object) {
        try {
            activity.onBenefitResult(object);
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw is never reached; it only makes the catch
            // block end in a throw.
            throw rethrow(thrown);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception escapes even
        // though onDataControlCompleted declares none.
        throw (T) thrown;
    }
}
