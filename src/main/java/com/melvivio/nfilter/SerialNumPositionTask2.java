/*
 * Runnable that reads the progress view's position in its window and passes the vertical
 * coordinate, with the item size, to the edit layout's applyCompactLayout.
 */
package com.melvivio.nfilter;

public class SerialNumPositionTask2 implements Runnable {

	public final NFilterSerialNum target;

	public SerialNumPositionTask2(NFilterSerialNum s) {
		target = s;
	}

	@Override
	public void run() {
		int[] pos = new int[2];
		NFilterSerialNum.getProgressView(target).getLocationInWindow(pos);
		NFilterSerialNum.getEditLayout(target).applyCompactLayout(
				SecureInput.unscrambleString(""), NFilterSerialNum.getKeypadConfig(target).getItemSize(), pos[1]);
	}
	
}
