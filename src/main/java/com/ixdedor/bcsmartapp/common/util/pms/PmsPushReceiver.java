/*
 * Deprecated broadcast receiver that only writes debug logs, with the same steps as the message
 * receiver but different decoding keys. It logs a start message. For a non-null intent it logs the
 * action, then compares it, ignoring case, with a decoded expected action. On a match it logs a
 * final message. Keys are 16-bit values derived from SeedGenerator and BitStateHolder, combined
 * with the shared ShortLookupTable for two of the strings.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

@Deprecated
public class PmsPushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 시작 로그 문자열 복호화
		short startKey = (short) (SeedGenerator.value() ^ 0x49b7);
		short startOffset = (short) (SeedGenerator.value() ^ 0x480);
		int[] startCodes = new int["".length()];
		StringCharIterator startChars = new StringCharIterator("");
		int startLength = 0;
		while (startChars.hasNext()) {
			int ch = startChars.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Each code is moved back by the key plus its index, then forward by the offset.
			startCodes[startLength] = transform.fromCode(transform.toCode(ch) - (startKey + startLength) + startOffset);
			startLength++;
		}
		DebugLog.log(new String(startCodes, 0, startLength));
		String action = null;
		
		// Without an intent only the start message is logged.
		if (intent != null) {
			action = intent.getAction();
			DebugLog.log(CryptoUtil3.decode("", (short) (BitStateHolder.value() ^ 0xffffbbca)) + action);
			
			// 비교할 액션 문자열 복호화
			short actionKey = (short) (BitStateHolder.value() ^ 0xffffe661);
			short actionStep = (short) (BitStateHolder.value() ^ 0xffff8046);
			int[] actionCodes = new int["".length()];
			StringCharIterator actionChars = new StringCharIterator("");
			int actionLength = 0;
			while (actionChars.hasNext()) {
				int ch = actionChars.next();
				CharTransform transform = CharTransform.forChar(ch);
				int code = transform.toCode(ch);
				short[] table = ShortLookupTable.TABLE;
				// With Java precedence the subtracted amount is table[i] ^ (i*actionStep +
				// actionKey).
				actionCodes[actionLength] = transform.fromCode(code - (table[actionLength % table.length] ^ actionLength * actionStep + actionKey));
				actionLength++;
			}
			
			// Called on the action, so an intent without an action throws NullPointerException
			// instead of skipping the log.
			if (action.equalsIgnoreCase(new String(actionCodes, 0, actionLength))) {
				short receivedKey = (short) (SeedGenerator.value() ^ 0x63f);
				int[] receivedCodes = new int["".length()];
				StringCharIterator receivedChars = new StringCharIterator("");
				int receivedLength = 0;
				while (receivedChars.hasNext()) {
					int ch = receivedChars.next();
					CharTransform transform = CharTransform.forChar(ch);
					int code = transform.toCode(ch);
					short[] table = ShortLookupTable.TABLE;
					// Parsed as table[i] ^ (2*receivedKey + i), and that amount is added to the
					// code.
					receivedCodes[receivedLength] = transform.fromCode((table[receivedLength % table.length] ^ receivedKey + receivedKey + receivedLength) + code);
					receivedLength++;
				}
				DebugLog.log(new String(receivedCodes, 0, receivedLength));
			}
		}
	}
}
