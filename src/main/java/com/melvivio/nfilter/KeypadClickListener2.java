/*
 * Records one keypad press. It builds a digit string from engine bytes with the pressed key's tag
 * placed in one slot, and stores that string plus an encrypted code for the key's value at the
 * current press index. It then pushes the joined strings of all presses into the config and
 * notifies the owner.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeypadClickListener2 implements View.OnClickListener {
	public final ButtonKeypad state;
	public final int[] keyValues;

	public KeypadClickListener2(ButtonKeypad state, int[] keyValues) {
		this.state = state;
		this.keyValues = keyValues;
	}

	@Override
	public void onClick(View view) {
		ButtonKeypad.setDeleting(state, false);
		// Once pressCount equals the maximum length, the press is ignored and nothing is stored.
		if (ButtonKeypad.getMaxLength(state) == ButtonKeypad.getPressCount(state)) {
			return;
		}
		byte[] block = state.engine.getBlockSlice(1, 10);
		int dVal = block[0] & 0xFF;
		// The second byte picks which slot of the digit array takes the tag; for example, digits
		// {5,5,5,5}, slot 1 and tag 3 give "5355".
		int sz_key_seed = block[1] & 0xFF;
		int[] digits = state.engine.bytesToDigits10(dVal);
		digits[sz_key_seed] = (Integer) view.getTag();
		String strDigits = "";
		for (int idx = 0; idx < digits.length; idx++) {
			strDigits += digits[idx] + "";
		}

		String label = keyValues[((Integer) view.getTag()).intValue()] + "";
		
		ButtonKeypad.getKeyCodes(state)[ButtonKeypad.getPressCount(state)] = NFilterUtils.getInstance().encrypt(label.getBytes())[0];
		ButtonKeypad.getKeyLabels(state)[ButtonKeypad.getPressCount(state)] = strDigits;

		ButtonKeypad.incrementPressCount(state);
		String keyCode = "";

		// Rebuilds the input from every stored press on each click, so the config receives all
		// presses in press order.
		for (int pi = 0; pi < ButtonKeypad.getPressCount(state); pi++) {
			if (!ButtonKeypad.getKeyLabels(state)[pi].equals(null)) {
				keyCode += ButtonKeypad.getKeyLabels(state)[pi];
			} else {
				NFilterLOG.i(KeypadSettings.decodeText(""),
						KeypadView.decodeText(""));
			}
		}

		
		state.config.setInputBytes(keyCode.getBytes());
		ButtonKeypad.dispatchInputFocus(state, 0L);
	}
}
