/*
 * Handles a failed benefit request. It closes the activity's progress display first and then logs
 * a message. The message is rebuilt from a string by shifting each code point back by an amount
 * that grows with the code point's position.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class BenefitRequestFailureListener implements RequestFailureListener {
    public final IxdeDorUseBenefitActivity activity;

    public BenefitRequestFailureListener(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    /**
     * 통신 실패
     */
    @Override
    public void onDataControlFailed(Object response, Object flag) {
        // Closing progress comes first, so the screen is released even if the log step throws.
        activity.closeProgress();
        // 암호화된 로그 문자열 복원
        short key = (short) (OffsetKey.get() ^ 0x5634);
        // The string's char length is at least its code point count, so the array always has room;
        // only the first index entries are turned into the String.
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each point has 2*key + index subtracted from it; with key 3 at index 2 that is 8.
            codePoints[index] = codec.fromCode(codec.toCode(codePoint) - (key + key + index));
            index++;
        }
        DebugLog.logMessage(new String(codePoints, 0, index));
    }
}
