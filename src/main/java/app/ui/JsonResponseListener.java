/*
 * Handles completion of a certificate-login request for a fragment. It logs, closes the fragment's
 * progress display, parses the response as JSON and compares a code field with a computed success
 * value. On success it continues through CertLoginFragment.runCertRequestResult with the stored
 * serial; otherwise it shows a message field from the same JSON in a dialog on the fragment's
 * activity. The callback and dispatch both go through the private handle, and JSON errors are
 * rethrown unchanged.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

public class JsonResponseListener implements RequestCompletionListener {
    public final CertLoginFragment fragment;
    /**
     * Passed on unchanged to runCertRequestResult when the response reports success.
     */
    public final String serial;

    public JsonResponseListener(CertLoginFragment fragment, String serial) {
        this.fragment = fragment;
        this.serial = serial;
    }

    private Object handle(int action, Object... args) {
        try {
            switch (action % (0x5a775ccf ^ DispatchKey.value())) {
                case 2865: {
                    Object data = args[0];
                    short logKey = (short) (SeedGenerator.getIntSeed() ^ 0x2019);
                    int[] logCodes = new int["".length()];
                    CodePointReader logReader = new CodePointReader("");
                    int logLength = 0;
                    while (logReader.hasNext()) {
                        int c = logReader.next();
                        CharCodec codec = CharCodec.of(c);
                        logCodes[logLength] = codec.fromCode(codec.toCode(c) - (logKey + logKey + logLength));
                        logLength++;
                    }
                    DebugLog.logDebug(new String(logCodes, 0, logLength));

                    // The progress display closes before parsing, so it is dismissed even when
                    // malformed JSON throws afterwards.
                    this.fragment.closeProgress();

                    // data.toString() must be JSON object text; null data throws
                    // NullPointerException, and a missing field makes getString throw
                    // JSONException.
                    JSONObject json = new JSONObject(data.toString());
                    String code = json.getString(PairDecoder.decode("", (short) (PairSeed.value() ^ 0xffffb580),
                            (short) (PairSeed.value() ^ 0xffffc8f1)));
                    boolean isSuccess = code.equals(IndexDecoder.decode("", (short) (TokenSeed.value() ^ 0xffff9ab9)));

                    if (isSuccess) {
                        CertLoginFragment.runCertRequestResult(this.fragment, this.serial);
                    } else {
                        // The activity is read when the response arrives, not stored when the
                        // listener is created.
                        FragmentActivity activity = this.fragment.getActivity();
                        short messageBase = (short) (MaskSeed.value() ^ 0xfffff933);
                        short messageStep = (short) (MaskSeed.value() ^ 0xffffae14);
                        int[] messageCodes = new int["".length()];
                        CodePointReader messageReader = new CodePointReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int c = messageReader.next();
                            CharCodec codec = CharCodec.of(c);
                            // By precedence the shift is (index * step) XOR base, subtracted from
                            // each code point.
                            messageCodes[messageLength] = codec.fromCode(codec.toCode(c) - (messageLength * messageStep ^ messageBase));
                            messageLength++;
                        }
                        DialogHelper.showActivityMessage(activity, json.getString(new String(messageCodes, 0, messageLength)));
                    }
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDataControlCompleted(Object data) throws Exception {
        // The declared Exception covers what rethrow passes out unchanged, such as JSONException.
        handle(52475, data);
    }

    @Override
    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
