/*
 * AsyncTask that cancels a certificate. Before the work starts it shows the activity's progress.
 * In the background it checks the entered password for the selected certificate, signs a payload
 * from a DelimitedResponseRequest and URL-encodes the signature. Afterwards it either hands the
 * encoded value to the activity or shows an error message. All lifecycle methods go through one
 * keyed dispatch, and the background and post-execute steps share the password and resultMessage
 * fields. An empty result signals failure, and resultMessage holds the reason when one was
 * recorded.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.XSafeSign;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;

public class CertCancelTask extends AsyncTask {
    ProgressDialog progressDialog;
    /**
     * Entered password as chars. It is set from the first argument in the background step and set
     * to null once signing succeeds.
     */
    public char[] password;
    /**
     * Error text written in the background and read after execution. It stays null when no
     * specific reason was recorded.
     */
    public String resultMessage;
    public final BCCertCancelActivity activity;

    public CertCancelTask(BCCertCancelActivity activity) {
        super();
        this.activity = activity;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        String result = null;
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 1:
                {
                    String[] values = (String[]) args[0];
                    // The result starts empty, so every early break reports failure to the
                    // post-execute step.
                    result = "";
                    password = values[0].toCharArray();
                    try {
                        // Key pair of the certificate selected in the activity. Elements 0 and 1
                        // are passed to the signer.
                        String[] seletedUserKey = activity.certManager
                                .getSeletedUserKey(BCCertCancelActivity.getCertIndex(activity));
                        try {
                            // 验证证书专用密码
                            if (!activity.certManager.checkSignCertPassword(BCCertCancelActivity.getCertIndex(activity),
                                    password, 1)) {
                                // A wrong password ends the task with the mismatch message, and
                                // the empty result makes the post-execute step show it.
                                resultMessage = activity.getResources().getString(R.string.cert_cencel_txt_alert_msg_2);
                                break;
                            }
                        } catch (INIXSAFEException e) {
                            String errorCode = e.getErrorCode();
                            // Builds the first of the two stopping error codes from the literal,
                            // offsetting each code point by values from CharKey.value() plus its
                            // index.
                            short s1 = (short) (CharKey.value() ^ 0xfffff294);
                            short s2 = (short) (CharKey.value() ^ 0xfffff595);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int n = 0;
                            while (reader.hasNext()) {
                                int c = reader.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes[n] = codec.fromCode(s1 + n + codec.toCode(c) + s2);
                                n++;
                            }
                            String firstCode = new String(codes, 0, n);
                            // two error codes end the task, any other one goes on to signing
                            if (errorCode.equals(firstCode)
                                    || errorCode.equals(StringDecoder.decode("", (short) (ShiftKey.value() ^ 0xffffce85)))) {
                                // The error code is appended so the message shows which one
                                // occurred.
                                resultMessage = activity.getResources().getString(R.string.cert_cencel_txt_alert_msg_3)
                                        + errorCode;
                                break;
                            }
                        }
                        String payload = new DelimitedResponseRequest(BCCertCancelActivity.getResultKey()).execute();
                        byte[] signedMessage;
                        try {
                            // A certificate with a non-empty OID is signed with authSign, any
                            // other with sign. Both calls take the same key pair, password and
                            // payload.
                            String certOID = x509CertificateInfo.getCertOID(x509CertificateInfo
                                    .loadCertificateFromFile(BCCertCancelActivity.getCertInfo(activity).certPath));
                            signedMessage = certOID != null && certOID.length() > 0
                                    ? XSafeSign.authSign(seletedUserKey[0], seletedUserKey[1], password,
                                    "".getBytes(), payload, true, 1)
                                    : XSafeSign.sign(seletedUserKey[0], seletedUserKey[1], password,
                                    "".getBytes(), payload, true, 1);
                        } catch (Exception e) {
                            // A signing failure keeps the exception's message, which may be null.
                            // The post-execute step then falls back to the generic text.
                            resultMessage = e.getMessage();
                            break;
                        }
                        password = null;
                        String signed = new String(signedMessage);
                        // The charset name for URL encoding is built from its literal in the same
                        // way, keyed on OffsetKey.value().
                        short s3 = (short) (OffsetKey.value() ^ 0xffffb106);
                        short s4 = (short) (OffsetKey.value() ^ 0xffffe9b7);
                        int[] charsetCodes = new int["".length()];
                        CodePointReader charsetReader = new CodePointReader("");
                        int m = 0;
                        while (charsetReader.hasNext()) {
                            int c = charsetReader.next();
                            CharCodec codec = CharCodec.forChar(c);
                            charsetCodes[m] = codec.fromCode(codec.toCode(c) - (s3 + m) + s4);
                            m++;
                        }
                        // The only place where the result is replaced by a computed value. Every
                        // other path leaves it empty.
                        result = URLEncoder.encode(signed, new String(charsetCodes, 0, m));
                    } catch (MalformedURLException e) {
                        // An exception from the key lookup, request or encoding is logged, and its
                        // toString becomes the message. The result stays empty, and all three
                        // handlers behave the same.
                        e.printStackTrace();
                        resultMessage = e.toString();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                        resultMessage = e.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultMessage = e.toString();
                    }
                    break;
                }
            case 2:
                {
                    String value = (String) args[0];
                    // progress dialog dismiss
                    activity.closeProgress();
                    // An empty value means failure: the recorded message is shown when present,
                    // otherwise the generic alert text.
                    if (value.equals("")) {
                        if (resultMessage == null || resultMessage.equals("")) {
                            DialogHelper.showActivityMessage(activity,
                                    activity.getResources().getString(R.string.cert_cencel_txt_alert_msg_4));
                            break;
                        }
                        DialogHelper.showActivityMessage(activity, resultMessage);
                        break;
                    }
                    // A non-empty value is the encoded signature and is handed to the activity
                    // through callApplyResultValue.
                    BCCertCancelActivity.callApplyResultValue(activity, value);
                    break;
                }
            case 4:
                result = runInBackground((String[]) args[0]);
                break;
            case 5:
                publishMessage((String) args[0]);
                break;
            case 6:
                activity.showProgress(activity);
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params is wrapped in an Object array, so dispatch receives it as the single args[0]
        // instead of spreading it.
        return dispatch(69458, new Object[]{params});
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background result becomes args[0], which the post-execute case reads as the value to
        // check.
        dispatch(14888, result);
    }

    @Override
    protected void onPreExecute() {
        // AsyncTask calls this on the UI thread before the background work, so this is where the
        // progress is shown.
        dispatch(19850);
    }

    protected String runInBackground(String... valArray) {
        return (String) dispatch(114104, new Object[]{valArray});
    }

    /**
     * Forwards any key to the same dispatch. A key that matches no case returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }

    protected void publishMessage(String value) {
        dispatch(337350, value);
    }
}
