/*
 * Handles a failed use-limit request for UseInfoAdapter2. It writes a restored string to the debug
 * log, hides the adapter's loading indicator and clears the adapter's requestInProgress flag.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseLimitFailureListener implements RequestFailureListener {

    public final UseInfoAdapter2 adapter;

    public UseLimitFailureListener(UseInfoAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataControlFailed(Object e, Object resultData) {
        dispatch(330292, e, resultData);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb32: {
                Object e = args[0];
                Object resultData = args[1];

                // 인코딩된 문자열을 복원해 기록
                short base = (short) (DecodeSeed.value() ^ 0xffff9caf);
                short step = (short) (DecodeSeed.value() ^ 0xffffe2e6);
                int[] decoded = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int ordinal = codec.toOrdinal(codePoint);
                    short[] table = DecodeTable.values;
                    decoded[count] = codec.fromOrdinal(ordinal - (table[count % table.length] ^ count * step + base));
                    count++;
                }
                DebugLog.write(new String(decoded, 0, count));

                // The loading indicator is hidden only after the log write, and only for a call
                // that reaches case 0xb32.
                adapter.dismissLoading();
                // The flag is reset on failure, so the adapter no longer marks a request as
                // pending.
                adapter.requestInProgress = false;

                return null;
            }
        }
        return null;
    }
}
