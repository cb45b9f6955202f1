/*
 * Extends an FCM push service. Each incoming message first gets the superclass handling and a log
 * line, and is then passed to WiseMobile only if it qualifies. A message qualifies if the value
 * under one decoded data key equals a decoded string, ignoring case. Failing that, it qualifies if
 * the value under a second decoded key is non-empty and equals another decoded string.
 * onMessageReceived and dispatch both go through the same private switch, keyed by an op code
 * modulo a run-time value.
 */
package com.ixdedor.bcsmartapp.common.util.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.push.FCMPushService;

import java.util.Map;

import kr.co.sellefen.wiseportalweb.WiseMobile;

import app.ui.BitStateHolder;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.DebugLog;
import app.ui.LongSlotStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.XorLookup1;

public class BCFirebaseMessagingService extends FCMPushService {
	public BCFirebaseMessagingService() {
	}

	private Object handleMessageOp(int n, Object... args) {
		Object _r = null;
		// Only remainder 8 handles a message; every other remainder returns null without touching
		// it.
		switch (n % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 8:
				RemoteMessage remoteMessage = (RemoteMessage) args[0];
				// Superclass handling runs before any of the filtering below, so it happens even
				// for messages that are never forwarded.
				super.onMessageReceived(remoteMessage);
				
				DebugLog.log(new StringBuilder(CryptoUtil3.decode("", (short) (RandomSource.nextInt() ^ 0x53db))).append(remoteMessage).append(CryptoUtil3.decodeWithKeys("", (short) (BitStateHolder.stateValue() ^ 0x25fb), (short) (BitStateHolder.stateValue() ^ 0x3538))).toString());
				
				// A null message is logged above and then ignored, and the call returns null.
				if (remoteMessage != null) {
					Map<String, String> data = remoteMessage.getData();
					String tmsMsg  = data.get(XorLookup1.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffffb75b)));

					// 인코딩된 키 문자열을 복호화한다.
					short wiseKey1 = (short) (BitStateHolder.stateValue() ^ 0xc20);
					short wiseKey2 = (short) (BitStateHolder.stateValue() ^ 0x7119);
					int[] wiseKeyCodes = new int["".length()];
					StringCharIterator wiseKeyIterator = new StringCharIterator("");
					int wiseKeyLength = 0;
					while (wiseKeyIterator.hasNext()) {
						int ch = wiseKeyIterator.next();
						CharTransform transform = CharTransform.forChar(ch);
						int code = transform.toCode(ch);
						short[] table = ShortLookupTable.table;
						// Because + binds tighter than ^, the shift is the table entry XOR
						// (index*wiseKey2 + wiseKey1). At index 2 that is table[2 % length] ^
						// (2*wiseKey2 + wiseKey1), and the result is subtracted from the char
						// code.
						wiseKeyCodes[wiseKeyLength] = transform.fromCode(code - (table[wiseKeyLength % table.length] ^ wiseKeyLength * wiseKey2 + wiseKey1));
						wiseKeyLength++;
					}
					String wiseMsg = data.get(new String(wiseKeyCodes, 0, wiseKeyLength));

					// tmsMatched stays false when the first value is missing or empty, which sends
					// control on to the second check.
					boolean tmsMatched = false;
					if (!TextUtils.isEmpty(tmsMsg)) {
						short tmsKey = (short) (SeededRandom.nextInt() ^ 0x3844);
						int[] tmsCodes = new int["".length()];
						StringCharIterator tmsIterator = new StringCharIterator("");
						int tmsLength = 0;
						while (tmsIterator.hasNext()) {
							int ch = tmsIterator.next();
							CharTransform transform = CharTransform.forChar(ch);
							int code = transform.toCode(ch);
							short[] table = ShortLookupTable.table;
							// The same precedence applies: the entry is XORed with (2*tmsKey +
							// index), and the result is added to the code rather than subtracted.
							tmsCodes[tmsLength] = transform.fromCode((table[tmsLength % table.length] ^ tmsKey + tmsKey + tmsLength) + code);
							tmsLength++;
						}
						tmsMatched = tmsMsg.equalsIgnoreCase(new String(tmsCodes, 0, tmsLength));
					}

					// If the second value is empty or does not match, handling ends here with
					// null, so nothing is logged or forwarded.
					if (!tmsMatched) {
						if (TextUtils.isEmpty(wiseMsg)) {
							return _r;
						}
						short wiseValueKey1 = (short) (SeededRandom.nextInt() ^ 0x228a);
						short wiseValueKey2 = (short) (SeededRandom.nextInt() ^ 0x1afd);
						int[] wiseValueCodes = new int["".length()];
						StringCharIterator wiseValueIterator = new StringCharIterator("");
						int wiseValueLength = 0;
						while (wiseValueIterator.hasNext()) {
							int ch = wiseValueIterator.next();
							CharTransform transform = CharTransform.forChar(ch);
							// Here * binds first and then ^, so the shift is (index*wiseValueKey2)
							// ^ wiseValueKey1.
							wiseValueCodes[wiseValueLength] = transform.fromCode(transform.toCode(ch) - (wiseValueLength * wiseValueKey2 ^ wiseValueKey1));
							wiseValueLength++;
						}
						if (!wiseMsg.equalsIgnoreCase(new String(wiseValueCodes, 0, wiseValueLength))) {
							return _r;
						}
					}
					
					short logKey = (short) (RandomSource2.nextInt() ^ 0x316a);
					int[] logCodes = new int["".length()];
					StringCharIterator logIterator = new StringCharIterator("");
					int logLength = 0;
					while (logIterator.hasNext()) {
						int ch = logIterator.next();
						CharTransform transform = CharTransform.forChar(ch);
						// The shift is three times logKey plus the index, so it grows by one per
						// character.
						logCodes[logLength] = transform.fromCode(transform.toCode(ch) - (logKey + logKey + logKey + logLength));
						logLength++;
					}
					String decode = new String(logCodes, 0, logLength);
					DebugLog.log(decode);
					
					// The whole data map, not just the matched value, goes to WiseMobile, with
					// this service as the context.
					WiseMobile.getInstance().sendFCMMessage(this, data);
				}
				break;
			default:
				break;
		}
		return _r;
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Passes a fixed op code; which branch it reaches depends on the run-time modulus in
		// handleMessageOp.
		handleMessageOp(357200, remoteMessage);
	}

	public Object dispatch(int n, Object... args) {
		return handleMessageOp(n, args);
	}
}
