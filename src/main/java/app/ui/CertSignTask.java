/*
 * Background task that signs with the user certificate at the activity's pendingIndex, using the
 * password given as the first parameter. The background branch checks the password, fetches
 * request text, signs it with XSafeSign.sign or XSafeSign.authSign, and URL-encodes the signature.
 * The post-execute branch closes the progress. On an empty result it shows resultText or a
 * fallback message. Otherwise it returns the signature to the activity with result code 999902 and
 * finishes it. resultText is the shared state that carries failure messages from the background
 * branch to the post-execute branch.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.XSafeSign;

import java.net.URLEncoder;

public class CertSignTask extends AsyncTask {
	public CertificateManager certManager;
	/**
	 * Failure message written by the background branch and read by the post-execute branch
	 * whenever the result is empty.
	 */
	public String resultText;
	/**
	 * Holds the entered password until signing succeeds, after which it takes the hash string
	 * instead.
	 */
	public String password;
	ProgressDialog progressDialog;
	public CertInfo certInfo;
	public final BCCertListActivity activity;

	public CertSignTask(BCCertListActivity activity) {
		super();
		this.password = "";
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return dispatch( 431611, new Object[]{args});
	}

	@Override
	protected void onPostExecute(Object strResult) {
		dispatch( 173640, new Object[]{strResult});
	}

	@Override
	protected void onPreExecute() {
		dispatch( 302627, new Object[0]);
	}

	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}

	/**
	 * Shared body of all callbacks. The branch runs on the code's remainder by a value mixed from
	 * RandomSource2. Only the signing branch breaks out to the final return of result; every other
	 * path returns directly.
	 */
	private Object dispatch(int code, Object[] args) {
		String result = null;
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1: {
				String[] params = ((String[]) args[0]);
				// Every early return below hands back this empty string, which makes the
				// post-execute branch show resultText rather than finishing the activity.
				result = "";
				String encoded = "";
				// Builds a prefix by shifting each character of a string through CharTransform
				// with two keys and its position. The prefix is later placed in front of a matched
				// error code.
				short key1 = ((short) (RandomSource.nextInt() ^ 11234));
				short key2 = ((short) (RandomSource.nextInt() ^ 11324));
				int[] codes = new int[encoded.length()];
				StringCharIterator iterator = new StringCharIterator(encoded);
				int index = 0;
				while (iterator.hasNext()) {
					int n1 = iterator.next();
					CharTransform transform = CharTransform.of(n1);
					codes[index] = transform.encode(transform.offset(n1) - (key1 + index) - key2);
					++index;
				}
				String prefix = new String(codes, 0, index);
				this.password = params[0];
				this.certManager = new CertificateManager(activity);
				// The certificate, its key and the password check all use the same pendingIndex,
				// so it must not change while the task runs.
				this.certInfo = this.certManager.getUserCertInfo(this.activity.pendingIndex);
				try {
					String[] selectedUserKey = this.certManager
							.getSeletedUserKey(this.activity.pendingIndex);
					// a wrong password or a matching error code ends the task with a message
					try {
						// A failed password check ends the task before any request is made,
						// leaving resultText set to a built message.
						if (!this.certManager.checkSignCertPassword(
								this.activity.pendingIndex, this.password
								.toCharArray(), 1)) {
							short messageKey = ((short) (SeedSource
									.nextSeed() ^ -10821));
							int[] messageCodes = new int["".length()];
							StringCharIterator messageIterator = new StringCharIterator("");
							int messageIndex = 0;
							while (messageIterator.hasNext()) {
								int ch = messageIterator.next();
								CharTransform messageTransform = CharTransform.of(ch);
								messageCodes[messageIndex] = messageTransform
										.encode(messageTransform.offset(ch) + (messageKey + messageIndex));
								++messageIndex;
							}
							resultText = new String(messageCodes, 0, messageIndex);
							return result;
						}
					} catch (INIXSAFEException e) {
						// The error code is compared with two keyed strings. Only a match ends the
						// task, with resultText set to prefix plus code. Any other error code
						// falls through and signing still proceeds.
						String errorCode = e.getErrorCode();
						short firstKey = ((short) (SeededRandom.nextInt() ^ 32486));
						int[] firstCodes = new int["".length()];
						StringCharIterator firstIterator = new StringCharIterator("");
						int firstIndex = 0;
						while (firstIterator.hasNext()) {
							int ch = firstIterator.next();
							CharTransform firstTransform = CharTransform.of(ch);
							firstCodes[firstIndex] = firstTransform.encode(firstKey + firstKey + firstIndex
									+ firstTransform.offset(ch));
							++firstIndex;
						}
						boolean matched = errorCode.equals(new String(firstCodes, 0, firstIndex));
						if (!matched) {
							short secondKey = ((short) (SeededRandom.nextInt() ^ 397));
							int[] secondCodes = new int["".length()];
							StringCharIterator secondIterator = new StringCharIterator("");
							int secondIndex = 0;
							while (secondIterator.hasNext()) {
								int ch = secondIterator.next();
								CharTransform secondTransform = CharTransform.of(ch);
								secondCodes[secondIndex] = secondTransform.encode(secondKey + secondKey + secondKey
										+ secondIndex + secondTransform.offset(ch));
								++secondIndex;
							}
							matched = errorCode.equals(new String(secondCodes, 0, secondIndex));
						}
						if (matched) {
							resultText = (prefix + errorCode);
							return result;
						}
					}
					String hash = "";
					// The returned text is the data passed to the signer.
					String request = new DelimitedResponseRequest(
							ObfuscatedStringConstants.stringConst220)
					.execute();
					byte[] sig = null;
					try {
						String certOid = x509CertificateInfo
								.getCertOID(x509CertificateInfo
								.loadCertificateFromFile(this.certInfo.certPath));
						// A certificate whose OID is null or empty is signed with sign; any other
						// OID uses authSign, with the same arguments.
						if ((certOid == null) || (certOid.length() <= 0)) {
							sig = XSafeSign
									.sign(selectedUserKey[0], selectedUserKey[1], this.password
									.toCharArray(), hash.getBytes(), request, true, 1);
						} else {
							sig = XSafeSign
									.authSign(selectedUserKey[0], selectedUserKey[1], this.password
									.toCharArray(), hash.getBytes(), request, true, 1);
						}
					} catch (Exception e) {
						// A signing exception ends the task with an empty result and the
						// exception's message as the text to show.
						resultText = e.getMessage();
						return result;
					}
					this.password = hash;
					String signature = new String(sig);
					short charsetKey1 = ((short) (SeededRandom.nextInt() ^ 31931));
					short charsetKey2 = ((short) (SeededRandom.nextInt() ^ 20848));
					int[] charsetCodes = new int["".length()];
					StringCharIterator charsetIterator = new StringCharIterator("");
					int charsetIndex = 0;
					while (charsetIterator.hasNext()) {
						int ch = charsetIterator.next();
						CharTransform charsetTransform = CharTransform.of(ch);
						charsetCodes[charsetIndex] = charsetTransform.encode(charsetKey1 + charsetIndex
								+ charsetTransform.offset(ch) + charsetKey2);
						++charsetIndex;
					}
					String charset = new String(charsetCodes, 0, charsetIndex);
					// The charset name is built from a keyed string. An unsupported name throws,
					// and the outer catch turns that into an empty result with the exception text.
					String encodedSignature = URLEncoder.encode(signature, charset);
					// pendingIndex is reset to 0 only on this success path; every failure leaves
					// it unchanged.
					this.activity.pendingIndex = 0;
					result = encodedSignature;
				} catch (Exception e) {
					// Any exception not handled earlier leaves result empty and stores the
					// exception's string form for display.
					e.printStackTrace();
					resultText = e.toString();
				}
				break;
			}
			case 2: {
				String result2 = (String) args[0];
				// The progress dialog is closed before any message is shown or the activity
				// finishes, on every path of this branch.
				this.activity.closeProgress();
				if (result2.equals("")) {
					if (resultText != null && !resultText.equals("")) {
						DialogHelper.showActivityMessage(this.activity,
								resultText);
						return null;
					}
					short messageKey = ((short) (SeedGenerator.getIntSeed() ^ -6756));
					int[] messageCodes = new int["".length()];
					StringCharIterator messageIterator = new StringCharIterator("");
					int messageIndex = 0;
					while (messageIterator.hasNext()) {
						int ch = messageIterator.next();
						CharTransform messageTransform = CharTransform.of(ch);
						messageCodes[messageIndex] = messageTransform.encode(messageTransform.offset(ch)
								- (ShortLookupTable
								.table[(messageIndex % ShortLookupTable.table.length)] ^ (messageKey + messageIndex)));
						++messageIndex;
					}
					String s = (new String(messageCodes, 0, messageIndex));
					DialogHelper.showActivityMessage(this.activity, s);
					return null;
				}
				// Result code 999902 carries two extras: the encoded signature and a true flag,
				// both under keyed names.
				this.activity.setResult(999902,
						(new Intent()
						.putExtra(
								(ReflectHelper.decode("", (short) (SeededRandom.nextInt() ^ 24943), (short) (SeededRandom.nextInt() ^ 10516))),
								result2)
						.putExtra(
								(CryptoUtil3.decode("", (short) (PcgRandom.nextInt() ^ -25351))),
								true)));
				this.activity.finish();
				return null;
			}
			case 4: {
				// Unwraps the argument array that doInBackground wraps into args[0], then
				// dispatches again with the fixed code used by signInBackground.
				return this
						.signInBackground(((String[]) (Object[]) args[0]));
			}
			case 5: {
				this.reportProgress((String) args[0]);
				return null;
			}
			case 6: {
				this.activity.showProgress(this.activity);
				return null;
			}
			default: {
				return null;
			}
		}
		return result;
	}

	protected String signInBackground(String... params) {
		return (String) dispatch( 213324, new Object[]{params});
	}

	protected void reportProgress(String result) {
		dispatch( 352233, new Object[]{result});
	}
}
