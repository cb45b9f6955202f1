/*
 * Handles the server reply to a request made from BCSimpleFingerActivity. The reply text is parsed
 * as JSON, and both the JSON keys it reads and the preference keys it writes are decoded at
 * runtime. When the message field is null and the error field equals one decoded value, the result
 * value is stored, a use flag is set, the value is copied to further keys if the login or cert
 * preference flags are on, and a dialog is shown. Each other path shows a message and tells the
 * activity's auth callback to stop listening.
 */
package app.ui;

import android.content.Context;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

public class SimpleFingerResultListener implements RequestCompletionListener
{
	public final BCSimpleFingerActivity activity;
	
	public SimpleFingerResultListener(BCSimpleFingerActivity activity)
	{
		this.activity = activity;
	}
	
	// Routes a call to its body by the id modulo a runtime key
	public Object dispatch(int id, Object... args)
	{
		try {
			switch (id % (0x5a775ccf ^ DispatchKey.get())) {
				case 2865:
				{
					Object data = args[0];
					// BIOAuth_RESULT, the JSON key of the result value, is decoded with twice the
					// key plus the position added to each CharMapper index.
					short resultKey = (short) (CipherSeed.get() ^ 0xffffbc23);
					int[] resultCodes = new int["".length()];
					CodePointReader resultReader = new CodePointReader("");
					int resultLength = 0;
					while (resultReader.hasNext()) {
						int c = resultReader.next();
						CharMapper mapper = CharMapper.forChar(c);
						resultCodes[resultLength] = mapper.toChar(resultKey + resultKey + resultLength + mapper.toIndex(c));
						resultLength++;
					}
					String BIOAuth_RESULT = new String(resultCodes, 0, resultLength);
					AppUtils.check(activity, data);
					// data must be non-null for toString. A JSONException from malformed text
					// leaves through the outer catch unchanged.
					JSONObject result = new JSONObject(data.toString());
					String BIOAuth_MSG = StringDecoder.decode("", (short) (CipherBase.get() ^ 0xffffd0d5));
					// isNull is true both when the key is absent and when it maps to JSON null, so
					// either case takes the error branch.
					boolean MSG_NULL = result.isNull(BIOAuth_MSG);

					// The decode adds msgKey, msgStep and the position. The resulting MSG_RESULT
					// is shown as text on the fallback at 435 and is used as a JSON key on the
					// paths at 445 and 451.
					short msgKey = (short) (CipherOffset.get() ^ 0xb48);
					short msgStep = (short) (CipherOffset.get() ^ 0x29ca);
					int[] msgCodes = new int["".length()];
					CodePointReader msgReader = new CodePointReader("");
					int msgLength = 0;
					while (msgReader.hasNext()) {
						int c = msgReader.next();
						CharMapper mapper = CharMapper.forChar(c);
						msgCodes[msgLength] = mapper.toChar(msgKey + msgLength + mapper.toIndex(c) + msgStep);
						msgLength++;
					}
					String MSG_RESULT = new String(msgCodes, 0, msgLength);
					if (MSG_NULL) {
						String MSG_ERROR = StringCodec.decode("", (short) (CipherShift.get() ^ 0xffffdc11));
						// getString runs only when the error key holds a non-null value, so it
						// cannot throw for a missing key here.
						if (!result.isNull(MSG_ERROR)) {
							String errorResult = result.getString(MSG_ERROR);
							String BIOAuth_CANCLE = StringCodec.decodePair("", (short) (CipherMask.get() ^ 0xffffa8eb),
									(short) (CipherMask.get() ^ 0xffffe9f4));

							// Only an error equal to the decoded BIOAuth_CANCLE value enters the
							// store-and-confirm path.
							if (errorResult.equals(BIOAuth_CANCLE)) {

								// getString throws JSONException if the result key is missing. Any
								// Exception in these steps is caught and falls through to the
								// plain message at 435 instead of the dialog.
								try {

									Context mContext = activity.getApplicationContext();
									short storeKey = (short) (CipherShift.get() ^ 0xffff9f1d);
									int[] storeCodes = new int["".length()];
									CodePointReader storeReader = new CodePointReader("");
									int storeLength = 0;
									while (storeReader.hasNext()) {
										int c = storeReader.next();
										CharMapper mapper = CharMapper.forChar(c);
										// Decodes by subtracting twice the key plus the position
										// from each index.
										storeCodes[storeLength] = mapper.toChar(mapper.toIndex(c) - (storeKey + storeKey + storeLength));
										storeLength++;
									}
									String BCAPP_BIOAuth_RESULT = new String(storeCodes, 0, storeLength);
									PrefsStore.putString(mContext, BCAPP_BIOAuth_RESULT, result.getString(BIOAuth_RESULT));

									mContext = activity.getApplicationContext();
									short flagKey = (short) (CipherPad.get() ^ 0x239f);
									short flagStep = (short) (CipherPad.get() ^ 0x4dc0);
									int[] flagCodes = new int["".length()];
									CodePointReader flagReader = new CodePointReader("");
									int flagLength = 0;
									while (flagReader.hasNext()) {
										int c = flagReader.next();
										CharMapper mapper = CharMapper.forChar(c);
										int index = mapper.toIndex(c);
										short[] table = CipherTable.VALUES;
										// Decodes as the index minus (the table entry at position
										// modulo table length XOR (position * flagStep +
										// flagKey)); in Java, * and + bind before ^.
										flagCodes[flagLength] = mapper.toChar(index - (table[flagLength % table.length] ^ flagLength * flagStep + flagKey));
										flagLength++;
									}
									String BCAPP_BIOAuth_USE_FLAG = new String(flagCodes, 0, flagLength);
									// The use flag is set to true only after the result value has
									// been stored.
									PrefsStore.putBoolean(mContext, BCAPP_BIOAuth_USE_FLAG, true);

									mContext = activity.getApplicationContext();
									short loginKey = (short) (CipherPad.get() ^ 0x7fe);
									int[] loginCodes = new int["".length()];
									CodePointReader loginReader = new CodePointReader("");
									int loginLength = 0;
									while (loginReader.hasNext()) {
										int c = loginReader.next();
										CharMapper mapper = CharMapper.forChar(c);
										int index = mapper.toIndex(c);
										short[] table = CipherTable.VALUES;
										loginCodes[loginLength] = mapper.toChar((table[loginLength % table.length] ^ loginKey + loginKey + loginLength) + index);
										loginLength++;
									}
									String isLoginType = new String(loginCodes, 0, loginLength);
									// The result value is copied to the login-specific key only
									// when the preference read by getBoolean3 under isLoginType is
									// true.
									if (PrefsStore.getBoolean3(mContext, isLoginType)) {
										mContext = activity.getApplicationContext();
										String keyId = TextCodec.decodePair("", (short) (CipherOffset.get() ^ 0x3fdb),
												(short) (CipherOffset.get() ^ 0xb9e));
										PrefsStore.putString(mContext, keyId, result.getString(BIOAuth_RESULT));
									}
									mContext = activity.getApplicationContext();
									short certKey = (short) (CipherBase.get() ^ 0xffff9b85);
									int[] certCodes = new int["".length()];
									CodePointReader certReader = new CodePointReader("");
									int certLength = 0;
									while (certReader.hasNext()) {
										int c = certReader.next();
										CharMapper mapper = CharMapper.forChar(c);
										// Decodes by subtracting three times the key plus the
										// position from each index.
										certCodes[certLength] = mapper.toChar(mapper.toIndex(c) - (certKey + certKey + certKey + certLength));
										certLength++;
									}
									String isCertType = new String(certCodes, 0, certLength);
									// This check does not depend on the login check, so the value
									// can be copied to both keys.
									if (PrefsStore.getBoolean3(mContext, isCertType)) {
										mContext = activity.getApplicationContext();
										String keyId = TextCipher.decode("", (short) (CipherBase.get() ^ 0xffff985c));
										PrefsStore.putString(mContext, keyId, result.getString(BIOAuth_RESULT));
									}

									String dialogMessage = StringCipher.decode("", (short) (CipherOffset.get() ^ 0x58a1));
									DialogHelper.showActivityDialog(activity, dialogMessage, new DialogDismissListener(this));
									// This path returns right after showing the dialog, so the
									// stopListening calls below do not run here.
									return null;

								} catch (Exception e) {
								}
								DialogHelper.showActivityMessage(activity, MSG_RESULT);

								// Each path that does not return early ends by telling the
								// activity's auth callback to stop listening.
								BCSimpleFingerActivity.getAuthCallback(activity).stopListening();

							} else {
								DialogHelper.showActivityMessage(activity, result.getString(BIOAuth_MSG));

								BCSimpleFingerActivity.getAuthCallback(activity).stopListening();
							}
						} else {
							DialogHelper.showActivityMessage(activity, result.getString(MSG_RESULT));

							BCSimpleFingerActivity.getAuthCallback(activity).stopListening();
						}

					} else {
						DialogHelper.showActivityMessage(activity, result.getString(MSG_RESULT));

						BCSimpleFingerActivity.getAuthCallback(activity).stopListening();

					}
					return null;
				}
				default:
					return null;
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	@Override
	public void onDataControlCompleted(Object data) throws Exception
	{
		// The method declares throws Exception, and rethrow$ lets a checked exception from
		// dispatch pass out without wrapping.
		dispatch(42553, data);
	}
	
	@Override
	public Object invoke(int A_ID, Object... args)
	{
		return dispatch(A_ID, args);
	}
	
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
