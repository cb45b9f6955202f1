/*
 * Handles a failed network request for the card use fragment. onDataControlFailed passes the
 * result and error through dispatch. The matching case closes the fragment's progress display,
 * then builds a message one code point at a time and writes it to DebugLog.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class RequestFailureHandler2 implements RequestFailureListener {

    public final UseCardFragment fragment;

    public RequestFailureHandler2(UseCardFragment useCardFragment) {
        this.fragment = useCardFragment;
    }

    public Object dispatch(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                {
                    Object first = args[0];
                    Object second = args[1];
                    // The progress display is closed before the message is built, so it is already
                    // closed even if building the message throws.
                    this.fragment.closeProgress();
                    // decode the obfuscated log message
                    short key = (short) (SeedProvider.nextInt() ^ 0xffffdd54);
                    int[] codePoints = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                        // Each output code point is computed from twice the key plus the
                        // character's index plus the transform's offset. This makes the result
                        // depend on position as well as on the character.
                        codePoints[count] = forCodePoint.transform(key + key + count + forCodePoint.offset(codePoint));
                        count++;
                    }
                    // Only the count filled entries form the logged string.
                    DebugLog.log(new String(codePoints, 0, count));
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        dispatch(211228, result, error);
    }

    @Override
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
