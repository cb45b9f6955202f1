/*
 * Receives the completion of a DataControlManager request and reacts to the reply on behalf of a
 * GuardService. The reply string is parsed as JSON, and one field is read and logged. The log then
 * records whether that field equals an expected code, ignoring case; a JSON failure instead clears
 * every schedule held by DataControlManager. In all cases BCBaseActivity.isSendArxanValue105 is
 * set first. Afterwards an ArxanAlertDialog activity is started through the service unless
 * ServiceChecker.pushServiceName already equals GuardService.DETECTED_CODE_VALUE.
 */
package app.ui;

import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.arxan.ArxanAlertDialog;
import com.ixdedor.bcsmartapp.arxan.GuardService;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardDetectionListener implements RequestCompletionListener {
    /**
     * Supplies the startActivity call used to launch the alert activity.
     */
    public final GuardService service;

    public GuardDetectionListener(GuardService service) {
        this.service = service;
    }

    // Every entry point routes through here; the selector is reduced by a runtime key.
    public Object dispatch(int selector, Object... args) {
        // Only one case exists; any selector that reduces to another value does nothing and
        // returns null.
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 2865:
                {
                    Object result = args[0];
                    // The log prefix is built per code point by adding twice prefixKey plus the
                    // index.
                    short prefixKey = (short) (SaltKey.get() ^ 0xffff88e8);
                    int[] prefixCodes = new int[""
                            .length()];
                    CodePointIterator prefixChars = new CodePointIterator("");
                    int prefixLength = 0;
                    while (prefixChars.hasNext()) {
                        int c = prefixChars.next();
                        CharCodec codec = CharCodec.of(c);
                        prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixLength + codec.toCode(c));
                        prefixLength++;
                    }
                    String sh_msg = new String(prefixCodes, 0, prefixLength);
                    // Set before parsing, so the flag is raised whether or not the reply parses.
                    BCBaseActivity.isSendArxanValue105 = true;
                    try {
                        // result must be a String; any other type raises ClassCastException, which
                        // the JSONException handler does not catch, so it propagates out of
                        // onDataControlCompleted.
                        JSONObject jsonObject = new JSONObject((String) result);
                        // getString throws JSONException when the key is absent, which sends
                        // control to the catch block just as malformed text does.
                        String code = jsonObject.getString(StringDecoder.decode("",
                                (short) (MaskKey.get() ^ 0xffffbc4f)));
                        DebugLog.log(new StringBuilder(sh_msg).append(code).toString());
                        short expectedKey = (short) (OffsetKey.get() ^ 0x7ae2);
                        short expectedShift = (short) (OffsetKey.get() ^ 0x704b);
                        int[] expectedCodes = new int["".length()];
                        CodePointIterator expectedChars = new CodePointIterator("");
                        int expectedLength = 0;
                        while (expectedChars.hasNext()) {
                            int c = expectedChars.next();
                            CharCodec codec = CharCodec.of(c);
                            expectedCodes[expectedLength] = codec.fromCode(expectedKey + expectedLength + codec.toCode(c) + expectedShift);
                            expectedLength++;
                        }
                        String expectedCode = new String(expectedCodes, 0, expectedLength);
                        // Both outcomes only write a log line; neither changes control flow, and
                        // the alert step below runs regardless.
                        if (code.equalsIgnoreCase(expectedCode)) {
                            DebugLog.log(TextDecoder.decode("",
                                    (short) (BaseKey.get() ^ 0x3563)));
                        } else {
                            DebugLog.log(TextDecoder.decodeTwoKey("",
                                    (short) (PadKey.get() ^ 0x6d37), (short) (PadKey.get() ^ 0x37f0)));
                        }
                    } catch (JSONException e) {
                        // All scheduled requests are cleared only on a JSON failure, not when the
                        // code merely differs.
                        DataControlManager.getInstance().removeAllSchedule();
                        short failureKey = (short) (SaltKey.get() ^ 0xffff99a1);
                        int[] failureCodes = new int[""
                                .length()];
                        CodePointIterator failureChars = new CodePointIterator("");
                        int failureLength = 0;
                        while (failureChars.hasNext()) {
                            int c = failureChars.next();
                            CharCodec codec = CharCodec.of(c);
                            failureCodes[failureLength] = codec.fromCode(codec.toCode(c) - (failureKey + failureKey + failureLength));
                            failureLength++;
                        }
                        DebugLog.log(new String(failureCodes, 0, failureLength));
                    }
                    // The alert starts only when pushServiceName differs from the detected value,
                    // and that same value is what goes into the intent extra.
                    if (!GuardService.DETECTED_CODE_VALUE.equals(ServiceChecker.pushServiceName)) {
                        Intent intent = new Intent(BCApplication.instance(), ArxanAlertDialog.class);
                        intent.putExtra(KeyDecoder.decodeTwoKey("", (short) (ShiftKey.get() ^ 0xffff8b8a),
                                (short) (ShiftKey.get() ^ 0xfffffdfa)), true);
                        // NEW_TASK is required because the activity is started from a service
                        // rather than from an activity; MULTIPLE_TASK and EXCLUDE_FROM_RECENTS put
                        // it in a fresh task kept out of the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra(ServiceChecker.EXTRA_CODE, GuardService.DETECTED_CODE_VALUE);
                        try {
                            // Any exception from this check is discarded, so the activity still
                            // starts.
                            LaunchGuard.check();
                        } catch (Exception e) {}
                        this.service.startActivity(intent);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object result) throws Exception {
        // JSON errors are handled inside dispatch; other exceptions raised while handling the
        // reply reach the caller of this callback.
        dispatch(494004, result);
    }

    @Override
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
