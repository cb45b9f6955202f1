/*
 * Imports a certificate, then asks a server to issue one, as an AsyncTask whose callbacks and
 * setPassword each forward a fixed opcode to dispatch. Case 3 stores the password. Case 7 shows
 * progress. Case 1 imports activity.certBytes with that password, records the outcome in imported
 * and message, sends a DelimitedResponseRequest with four parameters, and returns 0 or -1. Case 2
 * closes progress and picks an alert from that status and message. The fields and
 * activity.certBytes are shared across these steps: certBytes is read by the import and
 * overwritten by a found response.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;
import com.lordara.xsafe.cert.INIXSAFEException;

public class CertGetTask2 extends AsyncTask
{
    ProgressDialog progressDialog;
    public final BCCertGetActivity activity;

    /**
     * Text for the final alert. It is set from an import error, a failed result's value, or an
     * exception's toString. Case 2 shows it only for status 0 when it is non-empty.
     */
    public String message = "";
    /**
     * Passed to importCertificate_v12. It stays empty unless case 3 stores a value first.
     */
    public String certPassword = "";

    /**
     * True only when importCertificate_v12 returned true without throwing. It selects the third
     * request parameter's value.
     */
    public boolean imported = false;

    public CertGetTask2(BCCertGetActivity activity) {
        this.activity = activity;
    }

    /**
     * The opcode is reduced modulo 0x5a775ccf XOR RandomSource2.nextInt(), and the remainder picks
     * a case. Unmatched remainders return null. Case 1 returns an Integer status, case 5 returns
     * runInBackground's result, and the rest return null.
     */
    private Object dispatch(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                Integer[] integers = (Integer[]) args[0];
                try {
                    // A thrown INIXSAFEException skips this assignment and is handled below. The
                    // issuance request is still sent afterwards in either case.
                    imported = activity.certManager.importCertificate_v12(activity.certBytes, certPassword);
                } catch (INIXSAFEException e) {
                    // The log line is a resolved prefix, the error code, a built separator, and
                    // the error message, in that order.
                    StringBuilder logText = new StringBuilder(ReflectionUtils.resolveText("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8253))).append(e.getErrorCode());
                    short separatorKey = (short) (RandomSource2.nextInt() ^ 0x7d1c);
                    int[] separatorChars = new int["".length()];
                    CodePointIterator separatorIterator = new CodePointIterator("");
                    int separatorLength = 0;
                    while (separatorIterator.hasNext()) {
                        int codePoint = separatorIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Each code point becomes a codec value, is shifted by separatorKey XOR
                        // its index, and is mapped back. The loops below follow the same pattern,
                        // each with its own key, step or offset.
                        separatorChars[separatorLength] = codec.fromValue((separatorKey ^ separatorLength) + codec.toValue(codePoint));
                        separatorLength++;
                    }
                    DebugLog.log(logText.append(new String(separatorChars, 0, separatorLength)).append(e.getErrorMessage()).toString());
                    short errorCodeKey = (short) (LongSlotStore.cachedInt() ^ 0xffff82d5);
                    int[] errorCodeChars = new int["".length()];
                    CodePointIterator errorCodeIterator = new CodePointIterator("");
                    int errorCodeLength = 0;
                    while (errorCodeIterator.hasNext()) {
                        int codePoint = errorCodeIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        errorCodeChars[errorCodeLength] = codec.fromValue(codec.toValue(codePoint) - (errorCodeKey ^ errorCodeLength));
                        errorCodeLength++;
                    }
                    // A code equal to the built text, or any other non-empty code, keeps the
                    // library's message. A null or empty code falls back to
                    // cert_get_txt_alert_msg_1.
                    if (new String(errorCodeChars, 0, errorCodeLength).equals(e.getErrorCode())) {
                        message = e.getErrorMessage();
                    } else if (e.getErrorCode() == null || e.getErrorCode().length() == 0) {
                        message = activity.getResources().getString(R.string.cert_get_txt_alert_msg_1);
                    } else {
                        message = e.getErrorMessage();
                    }
                    e.printStackTrace();
                    imported = false;
                }
                DelimitedResponseRequest httpRequest;
                // Any exception while building, sending or parsing the request lands in the catch.
                // It returns -1 with the exception text as message, replacing any import message.
                try {
                    short strKey = (short) (PcgRandom.nextInt() ^ 0xffff8f4c);
                    short strOffset = (short) (PcgRandom.nextInt() ^ 0xffff9514);
                    int[] strChars = new int["".length()];
                    CodePointIterator strIterator = new CodePointIterator("");
                    int strLength = 0;
                    while (strIterator.hasNext()) {
                        int codePoint = strIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        strChars[strLength] = codec.fromValue(strKey + strLength + codec.toValue(codePoint) - strOffset);
                        strLength++;
                    }
                    String str = new String(strChars, 0, strLength);
                    // The built string is the request target. Parameters are added in order below,
                    // before parse sends the request.
                    httpRequest = new DelimitedResponseRequest(str);

                    short name1Key = (short) (LongSlotStore.cachedInt() ^ 0xffff9dc3);
                    short name1Step = (short) (LongSlotStore.cachedInt() ^ 0xffffa888);
                    int[] name1Chars = new int["".length()];
                    CodePointIterator name1Iterator = new CodePointIterator("");
                    int name1Length = 0;
                    while (name1Iterator.hasNext()) {
                        int codePoint = name1Iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        // Precedence makes this table[i % length] ^ (key + key + i * step). For
                        // example, with key 3, step 2 and i 1, the table entry is XORed with 8.
                        // The index wraps for texts longer than the table.
                        name1Chars[name1Length] = codec.fromValue((table[name1Length % table.length] ^ name1Key + name1Key + name1Length * name1Step) + value);
                        name1Length++;
                    }
                    String name1 = new String(name1Chars, 0, name1Length);
                    short value1Key = (short) (RandomSource3.nextInt2() ^ 0xffff95c1);
                    short value1Step = (short) (RandomSource3.nextInt2() ^ 0xffffb8eb);
                    int[] value1Chars = new int["".length()];
                    CodePointIterator value1Iterator = new CodePointIterator("");
                    int value1Length = 0;
                    while (value1Iterator.hasNext()) {
                        int codePoint = value1Iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        value1Chars[value1Length] = codec.fromValue((value1Length * value1Step ^ value1Key) + codec.toValue(codePoint));
                        value1Length++;
                    }
                    String value1 = new String(value1Chars, 0, value1Length);
                    httpRequest.addParam(name1, value1);

                    String name2 = Random2.getString("", (short) (RandomSource2.nextInt() ^ 0x721e));
                    short value2Key = (short) (RandomSource.nextInt() ^ 0x487a);
                    short value2Offset = (short) (RandomSource.nextInt() ^ 0x47b8);
                    int[] value2Chars = new int["".length()];
                    CodePointIterator value2Iterator = new CodePointIterator("");
                    int value2Length = 0;
                    while (value2Iterator.hasNext()) {
                        int codePoint = value2Iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        value2Chars[value2Length] = codec.fromValue(codec.toValue(codePoint) - (value2Key + value2Length) - value2Offset);
                        value2Length++;
                    }
                    String value2 = new String(value2Chars, 0, value2Length);
                    httpRequest.addParam(name2, value2);

                    short name3Key = (short) (LongSlotStore.cachedInt() ^ 0xffff9553);
                    int[] name3Chars = new int["".length()];
                    CodePointIterator name3Iterator = new CodePointIterator("");
                    int name3Length = 0;
                    while (name3Iterator.hasNext()) {
                        int codePoint = name3Iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        name3Chars[name3Length] = codec.fromValue(name3Key + name3Length + codec.toValue(codePoint));
                        name3Length++;
                    }
                    String name3 = new String(name3Chars, 0, name3Length);
                    String value3;
                    // The third parameter carries the import outcome. One built text is sent when
                    // imported is true; the transformText result is sent when the import failed or
                    // threw.
                    if (imported) {
                        short value3Key = (short) (BitStateHolder.stateValue() ^ 0x64ea);
                        int[] value3Chars = new int["".length()];
                        CodePointIterator value3Iterator = new CodePointIterator("");
                        int value3Length = 0;
                        while (value3Iterator.hasNext()) {
                            int codePoint = value3Iterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            value3Chars[value3Length] = codec.fromValue(value3Key + value3Key + value3Length + codec.toValue(codePoint));
                            value3Length++;
                        }
                        value3 = new String(value3Chars, 0, value3Length);
                    } else {
                        value3 = ReflectionUtil.transformText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa7c3));
                    }
                    httpRequest.addParam(name3, value3);

                    short name4Key = (short) (BitStateHolder.stateValue() ^ 0x1ae0);
                    short name4Offset = (short) (BitStateHolder.stateValue() ^ 0x1527);
                    int[] name4Chars = new int["".length()];
                    CodePointIterator name4Iterator = new CodePointIterator("");
                    int name4Length = 0;
                    while (name4Iterator.hasNext()) {
                        int codePoint = name4Iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        name4Chars[name4Length] = codec.fromValue(name4Key + name4Length + codec.toValue(codePoint) + name4Offset);
                        name4Length++;
                    }
                    String name4 = new String(name4Chars, 0, name4Length);
                    // The fourth parameter is the member id, read from the SessionState singleton
                    // at send time.
                    httpRequest.addParam(name4, SessionState.getInstance().getMemberId());

                    // 인증서 발급 요청
                    TextCollector result = httpRequest.parse();
                    // A found result puts item 0 into activity.certBytes for later use and returns
                    // 0. Otherwise the result's value becomes message and -1 is returned.
                    if (result.isFound()) {
                        activity.certBytes = result.getItem(0);
                        return 0;
                    } else {
                        message = result.getValue();
                        return -1;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    message = e2.toString();
                    return -1;
                }
            }
            case 2: {
                // This is the status returned by the background case. Progress is closed before
                // any alert is chosen.
                Integer checkCertMakeState = (Integer) args[0];
                activity.closeProgress();
                if (checkCertMakeState == 0) {
                    // An empty message means neither the import nor the request recorded one. Only
                    // then is the success text shown, with a DialogFinishListener. Status 0 after
                    // a failed import shows the import message instead.
                    if (message.equals("")) {
                        DialogHelper.showActivityMessageWithListener(activity, activity.getResources().getString(R.string.cert_get_txt_alert_msg_2), new DialogFinishListener(this));
                        return null;
                    }
                    DialogHelper.showActivityMessage(activity, message);
                    return null;
                }
                // Any non-zero status shows the fixed cert_get_txt_alert_msg_3 text rather than
                // message.
                DialogHelper.showActivityMessage(activity, activity.getResources().getString(R.string.cert_get_txt_alert_msg_3));
                return null;
            }
            case 3:
                String certPassword = (String) args[0];
                this.certPassword = certPassword;
                return null;
            case 5:
                return runInBackground((Integer[]) args[0]);
            case 6:
                // onProgressUpdate dispatches again with its own opcode.
                onProgressUpdate((Integer) args[0]);
                return null;
            case 7:
                // The progress indicator shown here is closed again in case 2.
                activity.showProgress(activity);
                return null;
            default:
                return null;
        }
    }

    /**
     * The executor's arguments are wrapped in a one-element array and arrive as args[0].
     */
    @Override
    protected Object doInBackground(Object[] lArr) {
        return dispatch(367119, new Object[]{lArr});
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The background result is passed on as args[0].
        dispatch(153797, obj);
    }

    @Override
    protected void onPreExecute() {
        dispatch(332394);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }

    protected void onProgressUpdate(Integer num) {
        dispatch(74417, num);
    }

    protected Integer runInBackground(Integer... numArr) {
        return (Integer)dispatch(302622, new Object[]{numArr});
    }

    /**
     * Call this before execute so that the import uses the password.
     */
    public void setPassword(String password) {
        dispatch(257975, password);
    }
}
