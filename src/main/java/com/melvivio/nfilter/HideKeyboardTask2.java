/*
 * Runnable that hides the soft keyboard for secondEditText's window through the host activity's
 * input method service; HIDE_NOT_ALWAYS keeps a forced-open keyboard shown.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask2 implements Runnable {

	public final SecureInputView host;

	public HideKeyboardTask2(SecureInputView h) {
		host = h;
	}

	@Override
	public void run() {
		((InputMethodManager) SecureInputView.getActivity(host).getSystemService(KeypadView.decodeString("")))
				.hideSoftInputFromWindow(host.secondEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
