/*
 * Runs as a started Android service. On each start command it builds an alert dialog whose
 * message, title and button label are decoded at run time from encoded strings. It shows the
 * dialog as a system alert window and turns off background dimming. Binding is refused because
 * onBind returns null. A public dispatch method forwards an op code and its arguments to a private
 * switch that can call onBind or onStartCommand.
 */
package com.ixdedor.bcsmartapp.common.util;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import app.ui.AlertDismissListener;
import app.ui.ApkVerifier;
import app.ui.CharTransform;
import app.ui.LongSlotStore;
import app.ui.RandomSource2;
import app.ui.StringCharIterator;

/**
* 경고 메시지를 대화상자로 띄우는 서비스
*/
public class AlertWarning extends Service {

	/**
	 * Static, so it keeps the most recent service instance once onStartCommand sets it, and it is
	 * null before the first start.
	 */
	public static Context context;
	public AlertWarning() {}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = this;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(ApkVerifier.decode("", (short) (RandomSource2.nextInt() ^ 0x684f)));

		// 인코딩된 제목 문자열을 복호화한다.
		short titleKey = (short) (RandomSource2.nextInt() ^ 0x3de9);
		int[] titleCodes = new int["".length()];
		StringCharIterator titleIterator = new StringCharIterator("");
		int titleLength = 0;
		while (titleIterator.hasNext()) {
			int ch = titleIterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Each char is turned into a code by its CharTransform, lowered by titleKey XOR the
			// char's index, and mapped back, so the shift differs at each position.
			titleCodes[titleLength] = transform.fromCode(transform.toCode(ch) - (titleKey ^ titleLength));
			titleLength++;
		}
		builder.setTitle(new String(titleCodes, 0, titleLength));

		// 인코딩된 버튼 문자열을 복호화한다.
		short buttonKey1 = (short) (LongSlotStore.cachedInt() ^ 0xffffa50a);
		short buttonKey2 = (short) (LongSlotStore.cachedInt() ^ 0xffff8e01);
		int[] buttonCodes = new int["".length()];
		StringCharIterator buttonIterator = new StringCharIterator("");
		int buttonLength = 0;
		while (buttonIterator.hasNext()) {
			int ch = buttonIterator.next();
			CharTransform transform = CharTransform.forChar(ch);
			// Here the shift is added, not subtracted: buttonKey1 minus buttonKey2 plus the index.
			// At index 3 the code rises by buttonKey1 - buttonKey2 + 3.
			buttonCodes[buttonLength] = transform.fromCode(buttonKey1 + buttonLength + transform.toCode(ch) - buttonKey2);
			buttonLength++;
		}
		builder.setPositiveButton(new String(buttonCodes, 0, buttonLength),
				new AlertDismissListener(this));

		AlertDialog alert = builder.create();
		// 2003 is the platform's system alert window type, which lets a service with no activity
		// window show the dialog.
		alert.getWindow()
				.setType(2003);
		alert.show();

		// Dim엑션 막기
		WindowManager.LayoutParams lp = alert.getWindow()
				.getAttributes();
		lp.dimAmount = 0f;
		alert.getWindow().setAttributes(lp);

		// Returns the superclass result, so the service keeps the default Service restart
		// behaviour.
		return super.onStartCommand(intent, flags, startId);
	}

	private Object handleOp(int n, Object... args) {
		Object _r = null;
		// The case is chosen by n modulo a value computed at run time from RandomSource2, so which
		// operation a given n reaches depends on that value. Any other remainder returns null.
		switch (n % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2:
				_r = onBind((Intent) args[0]);
				break;
			case 3:
				// The args must be an Intent and two Integers in that order, or the casts throw.
				_r = onStartCommand((Intent) args[0],
						(Integer) args[1], (Integer) args[2]);
				break;
			default:
				break;
		}
		return _r;
	}

	public Object dispatch(int n, Object... a) {
		return handleOp(n, a);
	}
}
