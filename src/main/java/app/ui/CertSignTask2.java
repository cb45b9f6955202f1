/*
 * Runs in the background to check a certificate password, sign a string obtained by a request with
 * the selected user key, and URL-encode the signature for the login fragment. onPreExecute shows
 * progress. doInBackground wraps its argument array and hands it to dispatch. onPostExecute closes
 * progress, then either shows an error or passes the result on through
 * CertLoginFragment.runCertSerialResult. errorMessage and password are written on the background
 * thread, and errorMessage is read in onPostExecute; an empty result string signals failure. Each
 * lifecycle method picks its branch by reducing a fixed id modulo a value from
 * RandomSource2.nextInt().
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.XSafeSign;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;

public class CertSignTask2 extends AsyncTask {
    /**
     * Set by the background step on each failure path. onPostExecute shows it when the result is
     * empty and falls back to a generic message when it is null or empty.
     */
    public String errorMessage;
    /**
     * Starts as an empty string, so it is never null. It is replaced by the first argument given
     * to execute and set back to empty once signing succeeds.
     */
    public String password;
    ProgressDialog progressDialog;
    public final CertLoginFragment host;

    public CertSignTask2(final CertLoginFragment host) {
        this.password = "";
        this.host = host;
    }

    private Object dispatch(final int actionId, final Object... args) {
        switch (actionId % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // args[0] is the String array passed to execute; its first element is taken as the
                // password.
                final String[] array = (String[]) args[0];
                String result = "";
                final String prefix = ReflectionUtils.decodeValue("",
                        (short) (SeededRandom.nextInt() ^ 0x167E));
                this.password = array[0];
                try {
                    // Key slot 0 is used for this lookup, for the password check and for
                    // getCertInfo below, so all three refer to the same selected certificate.
                    final String[] selectedUserKey = this.host.certManager.getSeletedUserKey(0);
                    try {
                        // If the check returns false, the task stops with an error message and an
                        // empty result, so onPostExecute reports a failure.
                        if (!this.host.certManager.checkSignCertPassword(0, this.password.toCharArray(), 1)) {
                            this.errorMessage = ApkVerifier.decodeSingle("",
                                    (short) (RandomSource2.nextInt() ^ 0x533E));
                            return result;
                        }
                    } catch (INIXSAFEException ex) {
                        final String errorCode = ex.getErrorCode();
                        final short n = (short) (RandomSource.nextInt() ^ 0x3DC0);
                        final int[] array2 = new int["".length()];
                        final StringCharIterator stringCharIterator = new StringCharIterator(
                                "");
                        int index = 0;
                        while (stringCharIterator.hasNext()) {
                            final int nextChar = stringCharIterator.nextChar();
                            final CharTransform charTransform = CharTransform.of(nextChar);
                            array2[index] = charTransform.transform(charTransform.offset(nextChar) - (n ^ index));
                            ++index;
                        }
                        final String s4 = new String(array2, 0, index);
                        // these error codes are reported with a prefix; any other code still goes on to signing
                        if (errorCode.equals(s4) || errorCode.equals(ApkVerifier.decodeTwoKeys("",
                                (short) (LongSlotStore.cachedInt() ^ 0xFFFF9780),
                                (short) (LongSlotStore.cachedInt() ^ 0xFFFFD81C)))) {
                            this.errorMessage = new StringBuilder(prefix).append(errorCode).toString();
                            return result;
                        }
                    }
                    // The data to sign comes from a request built on a stored constant, and that
                    // request runs here on the background thread.
                    final String dataByCmd = new DelimitedResponseRequest(ObfuscatedStringConstants.stringConst220).execute();
                    final CertInfo certInfo = this.host.certManager.getCertInfo(0);
                    final byte[] signed;
                    try {
                        // A certificate with a null or empty OID is signed with XSafeSign.sign;
                        // one with an OID uses authSign. Both get the same key pair, password and
                        // data.
                        final String certOID = x509CertificateInfo.getCertOID(x509CertificateInfo.loadCertificateFromFile(certInfo.certPath));
                        if (certOID == null || certOID.length() <= 0) {
                            signed = XSafeSign.sign(selectedUserKey[0], selectedUserKey[1], password.toCharArray(), "".getBytes(), dataByCmd, true, 1);
                        } else {
                            signed = XSafeSign.authSign(selectedUserKey[0],
                                    selectedUserKey[1], password.toCharArray(), "".getBytes(), dataByCmd, true, 1);
                        }
                    } catch (Exception e) {
                        // Failures while loading the certificate or signing are reported through
                        // their message, which can be null; in that case onPostExecute shows the
                        // generic text instead.
                        this.errorMessage = e.getMessage();
                        return result;
                    }
                    // 인증서 비밀번호 메모리에서 비우기
                    this.password = "";
                    // The signature bytes become a String using the platform default charset
                    // before they are URL-encoded.
                    final String source = new String(signed);
                    final short n4 = (short) (RandomSource2.nextInt() ^ 0xBDC);
                    final short n5 = (short) (RandomSource2.nextInt() ^ 0x117D);
                    final int[] array3 = new int["".length()];
                    final StringCharIterator stringCharIterator2 = new StringCharIterator(
                            "");
                    int index2 = 0;
                    while (stringCharIterator2.hasNext()) {
                        final int nextChar2 = stringCharIterator2.nextChar();
                        final CharTransform charTransform2 = CharTransform.of(nextChar2);
                        final int offset = charTransform2.offset(nextChar2);
                        final short[] table = ShortLookupTable.table;
                        array3[index2] = charTransform2
                                .transform((table[index2 % table.length] ^ (n4 + n4 + index2 * n5)) + offset);
                        ++index2;
                    }
                    // The charset name passed to URLEncoder.encode is the string built by the loop
                    // above. An unsupported name throws, which the last catch records, and result
                    // stays empty.
                    result = URLEncoder.encode(source, new String(array3, 0, index2));
                } catch (MalformedURLException ex10) {
                    // MalformedURLException and ProtocolException are caught before the general
                    // Exception. All three record toString(), which includes the exception class
                    // name.
                    ex10.printStackTrace();
                    this.errorMessage = ex10.toString();
                } catch (ProtocolException ex11) {
                    ex11.printStackTrace();
                    this.errorMessage = ex11.toString();
                } catch (Exception ex12) {
                    ex12.printStackTrace();
                    this.errorMessage = ex12.toString();
                }
                return result;
            }
            case 2: {
                final String result2 = (String) args[0];
                // Progress is closed on both the success and the failure path, before any message
                // is shown.
                this.host.closeProgress();
                if (result2.equals("")) {
                    if (this.errorMessage != null && !this.errorMessage.equals("")) {
                        DialogHelper.showMessage(this.host.getActivity(), this.errorMessage);
                    } else {
                        DialogHelper.showMessage(this.host.getActivity(), CipherUtil.decodeString("",
                                (short) (RandomSource3.nextInt2() ^ 0xFFFFEAD2), (short) (RandomSource3.nextInt2() ^ 0xFFFF9E12)));
                    }
                } else {
                    CertLoginFragment.runCertSerialResult(this.host, result2);
                }
                return null;
            }
            // Cases 4, 5 and 6 send sign, reportError and onPreExecute through the same dispatch.
            // sign and reportError call it with fixed ids of their own.
            case 4:
                return this.sign((String[]) args[0]);
            case 5:
                this.reportError((String) args[0]);
                return null;
            case 6: {
                this.host.showProgress(this.host.getActivity());
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    protected Object doInBackground(final Object... array) {
        // The incoming varargs array is wrapped so that args[0] is the String array case 1
        // expects.
        return this.dispatch(287742, new Object[]{array});
    }

    @Override
    protected void onPostExecute(final Object o) {
        this.dispatch(431612, o);
    }

    @Override
    protected void onPreExecute() {
        this.dispatch(163719, new Object[0]);
    }

    public Object invoke(final int actionId, final Object... args) {
        return this.dispatch(actionId, args);
    }

    protected void reportError(final String s) {
        this.dispatch(406804, s);
    }

    protected String sign(final String... array) {
        return (String) this.dispatch(133948, new Object[]{array});
    }
}
