/*
 * On a failed certificate-submit request, closes the activity's progress display first and then
 * logs a message string that is rebuilt at run time by shifting code points.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class BCCertSubmitFailureListener implements RequestFailureListener {
    public final BCCertSubmitActivity activity;

    public BCCertSubmitFailureListener(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object o, Object o2) {
        // ERROR 메시지 출력
        activity.closeProgress();

        // 메시지 문자열 복원
        short key = (short) (KeySeed.value() ^ 0xffffd97e);
        // Sized by char count, which is never smaller than the code point count, so each output
        // slot has room.
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is lowered by three times the key plus its position; with key 2 at
            // position 1 the shift is 7, so the shift grows along the string.
            codePoints[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        DebugLog.log(new String(codePoints, 0, length));
    }
}
