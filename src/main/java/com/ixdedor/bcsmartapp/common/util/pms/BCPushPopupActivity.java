/*
 * Activity that logs a decoded message when it is created and then finishes at once, so it shows
 * nothing of its own. The constructor decodes the tag field from an encoded string before any
 * lifecycle call.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.os.Bundle;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import app.ui.ApkVerifier;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.DebugLog;
import app.ui.StringCharIterator;

/**
 * 푸시 팝업
 */
public class BCPushPopupActivity extends BCBaseActivity {
	// 로그 태그을 선언한다.
	private final String tag;

	public BCPushPopupActivity() {
		// 인코딩된 태그 문자열을 복호화한다.
		short key = (short) (BitStateHolder.stateValue() ^ 0x2ef7);
		int[] codes = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Each code is lowered by three times key plus its index, then mapped back through the
			// same CharTransform.
			codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + key + length));
			length++;
		}
		tag = new String(codes, 0, length);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.log(ApkVerifier.decode("", (short) (BitStateHolder.stateValue() ^ 0x18fd)));
		super.onCreate(savedInstanceState);
		// finish() runs right after super.onCreate, so the activity closes without setting any
		// content view.
		finish();
	}
}
