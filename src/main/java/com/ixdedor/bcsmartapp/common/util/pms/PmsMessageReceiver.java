/*
 * Deprecated broadcast receiver whose only effect is debug logging. It logs a start message and,
 * for a non-null intent, the intent's action. If that action equals a decoded expected action,
 * ignoring case, it logs one more message. Each message string is rebuilt character by character
 * from a literal, with 16-bit keys derived from PcgRandom, SeededRandom and LongSlotStore values.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.DebugLog;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

@Deprecated
public class PmsMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 시작 로그 문자열 복호화
		short startKey = (short) (PcgRandom.value() ^ 0xffffd40c);
		short startStep = (short) (PcgRandom.value() ^ 0xffffa0ec);
		int[] startCodes = new int["".length()];
		StringCharIterator startChars = new StringCharIterator("");
		int startLength = 0;
		while (startChars.hasNext()) {
			int ch = startChars.next();
			CharTransform transform = CharTransform.forChar(ch);
			int code = transform.toCode(ch);
			short[] table = ShortLookupTable.TABLE;
			// Java binds ^ more loosely than +, so the shift is table[i] ^ (2*startKey +
			// i*startStep), added to the code; the table index wraps by its length.
			startCodes[startLength] = transform.fromCode((table[startLength % table.length] ^ startKey + startKey + startLength * startStep) + code);
			startLength++;
		}
		DebugLog.log(new String(startCodes, 0, startLength));
		String action = null;
		
		// A null intent gets only the start log.
		if (intent != null) {
			action = intent.getAction();
			// A null action is concatenated as the text "null".
			DebugLog.log(CipherUtil.decode("", (short) (SeededRandom.value() ^ 0x440a), (short) (SeededRandom.value() ^ 0x3b6d)) + action);
			
			// 비교할 액션 문자열 복호화
			short actionKey = (short) (SeededRandom.value() ^ 0x36f0);
			int[] actionCodes = new int["".length()];
			StringCharIterator actionChars = new StringCharIterator("");
			int actionLength = 0;
			while (actionChars.hasNext()) {
				int ch = actionChars.next();
				CharTransform transform = CharTransform.forChar(ch);
				actionCodes[actionLength] = transform.fromCode(transform.toCode(ch) - (actionKey + actionLength));
				actionLength++;
			}
			
			// equalsIgnoreCase is called on the action itself, so an intent without an action
			// throws NullPointerException here.
			if (action.equalsIgnoreCase(new String(actionCodes, 0, actionLength))) {
				short receivedKey = (short) (LongSlotStore.value() ^ 0xffffcbc0);
				short receivedOffset = (short) (LongSlotStore.value() ^ 0xffffd0e3);
				int[] receivedCodes = new int["".length()];
				StringCharIterator receivedChars = new StringCharIterator("");
				int receivedLength = 0;
				while (receivedChars.hasNext()) {
					int ch = receivedChars.next();
					CharTransform transform = CharTransform.forChar(ch);
					// Each code is shifted back by the key plus its index, and then by the offset.
					receivedCodes[receivedLength] = transform.fromCode(transform.toCode(ch) - (receivedKey + receivedLength) - receivedOffset);
					receivedLength++;
				}
				DebugLog.log(new String(receivedCodes, 0, receivedLength));
			}
		}
	}
}
