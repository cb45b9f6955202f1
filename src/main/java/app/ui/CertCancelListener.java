/*
 * Handles the reply to a certificate cancel request. The result is parsed as JSON, and one field
 * of it decides which dialog appears. When that field matches, a resource message is shown with a
 * FinishOnClickListener3 built on this listener as the button handler. Otherwise the dialog shows
 * a message taken from the reply. dispatch runs the same callback through a number.
 */
package app.ui;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

public class CertCancelListener implements RequestCompletionListener {
    public final BCCertCancelActivity activity;

    public CertCancelListener(BCCertCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        DebugLog.logInfo(CipherUtil.decodeString("", (short) (RandomSource.nextInt() ^ 0xe09), (short) (RandomSource.nextInt() ^ 0x42f7)));
        // result.toString() must be JSON object text; otherwise the JSONException leaves this
        // method, which declares Exception.
        JSONObject jsonObj = new JSONObject(result.toString());

        // getString throws if the key is absent, so a reply lacking this field reaches neither
        // dialog.
        if (jsonObj.getString(StringDecoder.decodePair("", (short) (ShiftKey.value() ^ 0x29e6), (short) (ShiftKey.value() ^ 0x61d5))).equals(PairKeyDecoder.decode("", (short) (KeySeed.value() ^ 0xf75), (short) (KeySeed.value() ^ 0x1a3a)))) {
            DialogHelper.showActivityMessage(activity, activity.getResources().getString(R.string.cert_cencel_txt_alert_msg_5), new FinishOnClickListener3(this));
        } else {
            // The shown text comes from the reply itself, so a reply without this field throws
            // here instead.
            DialogHelper.showMessage(activity, jsonObj.getString(ShortKeyDecoder.decode("", (short) (CharKey.value() ^ 0xffffd9d8))));
        }
    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    @Override
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2865:
                try {
                    onDataControlCompleted(args[0]);
                } catch (Throwable thrown) {
                    // rethrow never returns normally. Writing throw in front lets the compiler
                    // treat this branch as ending, and the caller receives the original checked
                    // exception unwrapped.
                    throw rethrow(thrown);
                }
                return null;
            default:
                return null;
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
