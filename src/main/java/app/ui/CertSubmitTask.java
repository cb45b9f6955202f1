/*
 * Runs a certificate-signing job for BCCertSubmitActivity in the background and reports the
 * outcome on the UI thread. In the background it checks the selected certificate's password,
 * fetches a value from the activity's certificate URL, signs a text with the user's key and
 * returns the URL-encoded signature. Every callback and helper goes through handle, which divides
 * the op code by a divisor built at run time and switches on the remainder. resultMessage is the
 * state the two sides share: the signing case writes an error into it, and the post-execute case
 * reads it to pick the dialog text.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.XSafeSign;

import java.net.URLEncoder;

public class CertSubmitTask extends AsyncTask {
    ProgressDialog progressDialog;
    /**
     * Set from the first task parameter in the signing case and cleared once signing has produced
     * bytes.
     */
    public String password = "";
    /**
     * Written by the signing case on each failure. Null or empty tells the post-execute case that
     * no specific error was recorded.
     */
    public String resultMessage;
    public final BCCertSubmitActivity activity;

    public CertSubmitTask(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    private Object handle(int opCode, Object... args) {
        String result = null;
        // The divisor comes from RandomSource2 on every call, so the branch taken depends on that
        // value. Unmatched remainders return null. Only the signing case and the runTask case set
        // result.
        switch (opCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 1: {
                // params[0] is read before any try block, so an empty parameter array throws out
                // of handle.
                String[] params = (String[]) args[0];
                // Every early break below leaves result as "", which the post-execute case treats
                // as failure.
                result = "";
                password = params[0];

                try {
                    // key[0] and key[1] are later passed as the first two arguments to sign or
                    // authSign.
                    String[] key = this.activity.certManager.getSeletedUserKey(BCCertSubmitActivity.getCertIndex(this.activity));
                    try {
                        // A false check means a wrong password. It stores alert 3 and stops
                        // without signing.
                        if (!this.activity.certManager.checkSignCertPassword(BCCertSubmitActivity.getCertIndex(this.activity), this.password.toCharArray(), 1)) {
                            resultMessage = activity.getResources().getString(R.string.cert_regist_txt_alert_msg_3);
                            break;
                        }
                    } catch (INIXSAFEException e) {
                        // The error code is compared against two strings built at run time. A
                        // match stores alert 4 with the code appended.
                        String errorCode = e.getErrorCode();
                        short decodeKey = (short) (RandomSource.nextInt() ^ 0x1ee5);
                        int[] codePoints = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            int offset = transform.computeOffset(codePoint);
                            short[] keys = ShortLookupTable.keys;
                            codePoints[index] = transform.decode((keys[index % keys.length] ^ decodeKey + decodeKey + index) + offset);
                            index++;
                        }
                        String firstCode = new String(codePoints, 0, index);
                        if (errorCode.equals(firstCode)
                                || errorCode.equals(ReflectionUtils.decryptText("", (short) (RandomSource3.nextInt2() ^ 0xffffdcc1), (short) (RandomSource3.nextInt2() ^ 0xffffe98a)))) {
                            this.resultMessage = activity.getResources().getString(R.string.cert_regist_txt_alert_msg_4) + errorCode;
                            break;
                        }
                        // Any other error code continues with signing
                    }

                    // The response is passed to the signing call as its fifth argument.
                    DelimitedResponseRequest delimitedResponseRequest = new DelimitedResponseRequest(BCCertSubmitActivity.getCertUrl());
                    String certUrlResult = delimitedResponseRequest.execute();

                    String oid;
                    try {
                        // A non-empty OID selects authSign. A null or empty OID selects plain
                        // sign.
                        oid = x509CertificateInfo.getCertOID(x509CertificateInfo.loadCertificateFromFile(BCCertSubmitActivity.getCertInfo(this.activity).certPath));
                    } catch (Exception e) {
                        resultMessage = e.getMessage();
                        break;
                    }

                    String signText = ReflectionUtils.decryptTextShort("", (short) (LongSlotStore.cachedInt() ^ 0xffffc867));
                    byte[] bSignMsg;
                    try {
                        byte[] bSignedData = signText.getBytes();
                        if (oid != null && oid.length() > 0) {
                            bSignMsg = XSafeSign.authSign(key[0], key[1], this.password.toCharArray(), bSignedData, certUrlResult, true, 1);
                        } else {
                            bSignMsg = XSafeSign.sign(key[0], key[1], this.password.toCharArray(), bSignedData, certUrlResult, true, 1);
                        }
                    } catch (Exception e) {
                        resultMessage = e.getMessage();
                        break;
                    }

                    this.password = "";
                    // The signature bytes become a String in the platform default charset, then
                    // are URL-encoded with a charset name built at run time.
                    String signatureResult = new String(bSignMsg);
                    result = URLEncoder.encode(signatureResult, ApkVerifier.decodeSingleKey("", (short) (BitStateHolder.stateValue() ^ 0x43BD)));
                } catch (Exception e) {
                    // Catches failures not handled above, such as from getSeletedUserKey or the
                    // URL request. It stores e.toString() and leaves result as "".
                    e.printStackTrace();
                    resultMessage = e.toString();
                }
                break;
            }
            case 2:
                String certPath = (String) args[0];
                // Progress is closed first, whatever the outcome.
                this.activity.closeProgress();

                // The argument is the value doInBackground returned. A non-empty value counts as
                // success and is stored on the activity.
                if (!certPath.equals("")) {
                    BCCertSubmitActivity.setCertPathStatic(this.activity, certPath);
                    break;
                }

                // An empty result with no recorded message shows generic alert 5. Otherwise the
                // stored error message is shown.
                if (this.resultMessage == null || this.resultMessage.equals("")) {
                    DialogHelper.showActivityMessage(this.activity, this.activity.getResources().getString(R.string.cert_regist_txt_alert_msg_5));
                    break;
                }

                DialogHelper.showActivityMessage(this.activity, this.resultMessage);
                break;
            case 4:
                // Re-enters handle through runTask with a different op code.
                result = this.runTask((String[]) args[0]);
                break;
            case 5:
                this.publishMessage((String) args[0]);
                break;
            case 6:
                this.activity.showProgress(this.activity);
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Wraps the parameter array in another array, so handle's args[0] is the whole parameter
        // array.
        return this.handle(4, new Object[]{objects});
    }

    @Override
    protected void onPostExecute(Object o) {
        this.handle(0x4C4E4, o);
    }

    @Override
    protected void onPreExecute() {
        this.handle(0x55FED);
    }

    /**
     * Public entry into the same switch, using any op code the caller supplies.
     */
    public Object dispatch(int opCode, Object... args) {
        return this.handle(opCode, args);
    }

    protected void publishMessage(String msg) {
        this.handle(0x196F7, msg);
    }

    protected String runTask(String... params) {
        return (String) this.handle(0x1362, new Object[]{params});
    }
}
