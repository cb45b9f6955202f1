/*
 * Failure callback for the certificate-login request. It closes the fragment's progress indicator
 * and then writes one debug log line built from a seeded code-point transform.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * 로그인 프로그레스 실패 리스너
 */
public class ProgressFailureListener2 implements RequestFailureListener {

    public final CertLoginFragment fragment;

    public ProgressFailureListener2(CertLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlFailed(Object sender, Object apiResult) {
        fragment.closeProgress();
        // 난독화된 문자열 복원
        short seed = (short) (RuntimeSeed.value() ^ 0xfffff802);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        // Each code point is mapped to an index by its CharCodec, moved by twice the seed plus its
        // position, and mapped back; the resulting code points form the logged text.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromIndex(seed + seed + index + codec.toIndex(codePoint));
            index++;
        }
        DebugLog.logDebug(new String(codePoints, 0, index));
    }
}
